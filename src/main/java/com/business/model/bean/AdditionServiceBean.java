/*
 * Holds a service's name and two URL strings parsed from a server JSON object. Only the JSONObject
 * form is supported: translate builds a fresh instance with Gson and leaves this one untouched,
 * while the String and JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 *  增值服务信息
 */
public class AdditionServiceBean extends BaseDataBean {
    /**
     * 服务名称
     */
    public String serviceName= "";
    /**
     * 服务路径
     */
    public String serviceUrl= "";
    /**
     * 视频接口
     */
    public String serviceUrl2= "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<AdditionServiceBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
