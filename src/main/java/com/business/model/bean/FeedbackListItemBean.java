/*
 * Holds one feedback entry with its content, time and image string. translate(JSONObject) builds a
 * new instance with Gson, so keys missing from the JSON keep their empty-string defaults. The
 * String and JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 意见反馈列表中一项
 */
public class FeedbackListItemBean extends BaseDataBean {
    /**
     * 意见内容
     */
    public String content="";
    /**
     * 反馈时间
     */
    public String indate="";
    /**
     * 反馈图片
     */
    public String img="";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<FeedbackListItemBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
