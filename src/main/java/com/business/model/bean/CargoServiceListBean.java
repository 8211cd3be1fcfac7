/*
 * Reuses CargoTypeListBean's object parsing, which looks up the array under listName and falls
 * back to a plain BaseDataBean. Only the element type changes: each array item becomes a
 * CargoServiceBean stored in listData at its index.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 增值服务列表
 */
public class CargoServiceListBean extends CargoTypeListBean {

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
            Object src = gson.fromJson(json.toString(), new TypeToken<CargoServiceBean>() {
            }.getType());
            listData.put(i, src);
        }
        return listData;
    }
}
