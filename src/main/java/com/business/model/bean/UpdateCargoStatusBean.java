/*
 * Extends the push payload with counts of cargo waiting to be received, delivered and appraised.
 * Both the string and the JSON-object forms of translate let Gson build a new
 * UpdateCargoStatusBean, so the inherited action and cargo id are filled along with these counts.
 * The array form returns null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: UpdateCargoStatusBean.java
 * @Package com.business.model.bean
 * @Description: 更新数据的实体类
 */
public class UpdateCargoStatusBean extends PushCargoBean {
    public String waitReceiveNum = "";
    public String waitDeliverNum = "";
    public String waitAppraiseNum = ""; //待评价的数量

    @Override
    public Object translate(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<UpdateCargoStatusBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<UpdateCargoStatusBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
