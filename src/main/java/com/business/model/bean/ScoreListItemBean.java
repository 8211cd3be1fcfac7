/*
 * One entry of the score log, holding its date, score, type note and type. Only the JSON-object
 * form of translate does work, mapping keys onto these same-named fields through Gson; the string
 * and array forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: ScoreListItemBean.java
 * @Package com.business.model.bean
 * @Description: 我的积分单项对应的实体类
 */
public class ScoreListItemBean extends BaseDataBean {
    public String indate = ""; // 积分的添加时间
    public String score = ""; // 积分大小
    public String demo = ""; //类型说明
    public String type = "";

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<ScoreListItemBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
