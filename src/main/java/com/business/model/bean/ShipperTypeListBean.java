/*
 * Turns a JSON array into ShipperTypeBean items stored in the inherited listData SparseArray, each
 * keyed by its position in the array. Only the array form of translate is overridden here; the
 * other forms come from CargoTypeListBean.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: ShipperTypeListBean.java
 * @Package com.business.model.bean
 * @Description: 货源的列表
 */
public class ShipperTypeListBean extends CargoTypeListBean {

    @Override
    public Object translate(JSONArray jsonArray) {
        int i = 0;
        int length = jsonArray.length();
        JSONObject object = null;
        Gson gson = new Gson();
        ShipperTypeBean item = null;
        for (; i < length; i++) {
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item = gson.fromJson(object.toString(),
                    new TypeToken<ShipperTypeBean>() {
                    }.getType());
            // Each entry is keyed by its index, so an array of two types gives keys 0 and 1. The
            // same listData object is then returned.
            listData.put(i, item);
        }
        return listData;
    }

}
