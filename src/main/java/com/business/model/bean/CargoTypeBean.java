/*
 * Holds one cargo category with just its name. translate(JSONObject) yields a new Gson-built
 * instance rather than filling the receiver, and the String and JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 类型列表中一项
 */
public class CargoTypeBean extends BaseDataBean {
    /**
     * 货类名称
     */
    public String name = "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<CargoTypeBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
