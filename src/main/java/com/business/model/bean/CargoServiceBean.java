/*
 * Holds one value-added service entry with an id, a name and two URL strings.
 * translate(JSONObject) returns a new Gson-built instance, leaving the receiver unchanged and
 * absent keys at their empty-string defaults. The String and JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 增值服务列表中一项
 */
public class CargoServiceBean extends BaseDataBean {
    /**
     * 区分服务
     */
    public String id = "";
    /**
     * 服务名字
     */
    public String name = "";
    /**
     * 跳转路径
     */
    public String url = "";
    /**
     * 视频接口
     */
    public String url2 = "";


    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<CargoServiceBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
