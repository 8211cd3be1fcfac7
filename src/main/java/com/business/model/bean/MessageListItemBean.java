/*
 * Holds one message entry entirely as strings, so viewStatus and senddate reach callers as text.
 * translate(JSONObject) returns a new Gson-built instance and leaves the receiver unchanged. The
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
 *  消息列表一项
 */
public class MessageListItemBean extends BaseDataBean {
    /**
     * 消息编号
     */
    public String msgId= "";
    /**
     * 是否查看
     * 1.未查看
     * 2.查看
     */
    public String viewStatus= "";
    /**
     * 标题
     */
    public String title= "";
    /**
     * 发送日期
     * 格式：yyyy-MM-dd HH:mm:ss
     */
    public String senddate= "";
    /**
     * 说明
     */
    public String demo= "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<MessageListItemBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
