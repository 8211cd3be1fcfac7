/*
 * Adds a truck plate, a mobile number and a name to PushCargoBean, and reads them from a response
 * body string.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 抢货-返回车辆绑定信息
 */
public class HoldCargoBean extends PushCargoBean{
    /**
     *  车牌LPN
     */
    public String truckNo= "";
    /**
     * 手机
     */
    public String mobile= "";
    /**
     * 姓名
     */
    public String name= "";


    @Override
    public Object translate(String body) {
        // The body is parsed into a JSONObject and turned back into text before Gson maps it onto
        // a new HoldCargoBean. Gson also fills any inherited fields whose keys match.
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(json.toString(), new TypeToken<HoldCargoBean>() {
        }.getType());
    }



}
