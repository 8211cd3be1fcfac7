package com.business.model.bean;

import com.a.a.j;
import com.a.a.c.a_2;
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

    /**
     * Only this overload builds a FeedbackListItemBean. The String and JSONArray forms always
     * return null.
     */
    @Override
    public Object translate(JSONObject json) {
        return new j().a(json.toString(), new a_2<FeedbackListItemBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
