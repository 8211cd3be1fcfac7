/*
 * Parses a truck type list reply. Without a typeList array, the whole object is handed to Gson as
 * a TruckTypeListBean and returned as is. With one, Gson builds a new list bean, the array is
 * converted into TruckTypeBean items keyed by index, and code is set to "0".
 */
package com.business.model.bean;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseListDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TruckTypeListBean extends BaseListDataBean {

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        JSONArray jsonArray;
        try {
            jsonArray = jsonObject.getJSONArray("typeList");
        } catch (JSONException e) {
            e.printStackTrace();
            return new Gson().fromJson(jsonObject.toString(),
                    new TypeToken<TruckTypeListBean>() {
                    }.getType());
        }
        TruckTypeListBean listBean = new Gson().fromJson(jsonObject.toString(),
                new TypeToken<TruckTypeListBean>() {
                }.getType());
        // The array form puts the items into this instance's listData, and that same SparseArray
        // is then shared with listBean.
        listBean.listData = (SparseArray) translate(jsonArray);
        listBean.code = "0";
        return listBean;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        int i = 0;
        int length = jsonArray.length();
        JSONObject object = null;
        Gson gson = new Gson();
        TruckTypeBean item = null;
        for (; i < length; i++) {
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item = gson.fromJson(object.toString(),
                    new TypeToken<TruckTypeBean>() {
                    }.getType());
            // Keys follow the array index, so a four-element typeList fills keys 0 to 3.
            listData.put(i, item);
        }
        return listData;
    }

}
