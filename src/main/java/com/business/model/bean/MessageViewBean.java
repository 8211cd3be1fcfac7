package com.business.model.bean;

import com.a.a.j;
import com.a.a.c.a_2;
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

    /**
     * Only the JSONObject overload builds a bean. The String and JSONArray overloads always return
     * null, so callers must pass a parsed object.
     */
    @Override
    public Object translate(JSONObject jsonObject) {
        return new j().a(jsonObject.toString(),
                new a_2<MessageViewBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }
}
