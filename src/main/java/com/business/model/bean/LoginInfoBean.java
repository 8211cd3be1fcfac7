/*
 * Holds a login result: the flag field plus the uid, token and base fields inherited from
 * CommonModelBean. Gson fills them all into a new instance from a JSON object, and the String and
 * JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 *  登录返回
 */
public class LoginInfoBean extends CommonModelBean {
    /**
     * 登录标记
     * 0：登录成功
     * 1：登录成功，该同学注册时，介绍者填错了推荐人
     * 2 手机已经注册，本次手机号自动登录
     */
    public String flag = "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<LoginInfoBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
