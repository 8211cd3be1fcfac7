/*
 * Parses a push payload into an action and a cargo id. The string form of translate first turns
 * the text into a JSONObject, then serializes it back so Gson can fill a new PushCargoBean from
 * it. The JSON-object and array forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送对应的实体类
 */
public class PushCargoBean extends BaseDataBean {

    public String action = "";
    public String cargoId = "";

    @Override
    public Object translate(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<PushCargoBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
