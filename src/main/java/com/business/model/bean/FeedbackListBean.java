/*
 * Uses CargoTypeListBean's handling of the response object, that is the listName lookup and the
 * BaseDataBean fallback. It overrides only the item step, so each array element is stored in
 * listData at its index as a FeedbackListItemBean.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 *  意见反馈列表
 */
public class FeedbackListBean extends CargoTypeListBean {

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
            Object src = gson.fromJson(json.toString(), new TypeToken<FeedbackListItemBean>() {
            }.getType());
            listData.put(i, src);
        }
        return listData;
    }
}
