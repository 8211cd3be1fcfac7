/*
 * Holds one message's id, view status, title, content and send date, and builds itself from a JSON
 * object by letting Gson map its keys onto the same-named public fields of a new instance. The
 * string and array forms of translate return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息内容的实体类
 */
public class MessageViewBean extends BaseDataBean {
    public String msgId = "";
    public String viewStatus = "";
    public String title = "";
    public String content = "";
    public String senddate = "";

    @Override
    public Object translate(String data) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<MessageViewBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }
}
