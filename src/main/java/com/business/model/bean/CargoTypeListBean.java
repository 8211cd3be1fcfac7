/*
 * Parses a list response by reading the array stored under the inherited listName key into
 * listData, one CargoTypeBean per index, and returns this object. Subclasses replace only
 * translate(JSONArray) to change the element type and keep this lookup and fallback.
 */
package com.business.model.bean;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.Base.BaseListDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 类型列表
 */
public class CargoTypeListBean extends BaseListDataBean {

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        // Success returns the receiver with code "0". If listName is absent, the JSONException
        // leads to a plain BaseDataBean built from the same JSON, which carries the server's code
        // and msg instead of a list.
        Object object = this;
        try {//注意：目的是为了给list赋值，不要觉得多次一举
            listData = (SparseArray<Object>) translate(json.
                    getJSONArray(listName));
            code = "0";
        } catch (JSONException e) {
            e.printStackTrace();
            object = new Gson().fromJson(json.toString(), new TypeToken<BaseDataBean>() {
            }.getType());
        }
        return object;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        int size = jsonArray.length();
        JSONObject json = null;
        Gson gson = new Gson();
        for (int i = 0; i < size; i++) {
            try {
                json = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Object src = gson.fromJson(json.toString(), new TypeToken<CargoTypeBean>() {
            }.getType());
            listData.put(i, src);
        }
        return listData;
    }

}
