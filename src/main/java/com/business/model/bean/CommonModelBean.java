/*
 * Serves as the base bean for responses that carry a user id and token. Gson parses it from a JSON
 * object into a new instance, and LoginInfoBean builds on it.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 通用model
 */
public class CommonModelBean extends BaseDataBean {
    /**
     * 用户id
     */
    public String uid = "";
    /**
     * 用户Token
     */
    public String token = "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        // A null object returns null here instead of failing when toString is called.
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json.toString(), new TypeToken<CommonModelBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
