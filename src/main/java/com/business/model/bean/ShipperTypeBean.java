/*
 * One cargo source type, holding a type code and a name, built by Gson from a JSON object whose
 * keys match these fields. Translating from a string or an array returns null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: ShipperTypeBean.java
 * @Package com.business.model.bean
 * @Description: 货源类型
 */
public class ShipperTypeBean extends BaseDataBean {
    public String type = "";
    public String name = "";

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<ShipperTypeBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray object) {
        return null;
    }

}
