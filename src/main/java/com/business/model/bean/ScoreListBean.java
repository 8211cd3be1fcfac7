/*
 * Parses a score list reply in two passes. Gson first fills a new bean's total from the top-level
 * object, then each logList element becomes a ScoreListItemBean keyed by its array index.
 */
package com.business.model.bean;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseListDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: ScoreListBean.java
 * @Package com.business.model.bean
 * @Description: 我的积分，列表
 */
public class ScoreListBean extends BaseListDataBean {
    public String total = "";

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        ScoreListBean bean = new Gson().fromJson(jsonObject.toString(),
                new TypeToken<ScoreListBean>() {
                }.getType());
        try {
            // The array form of translate fills this instance's listData and returns it, and that
            // same SparseArray is then assigned to the bean Gson built, so both objects share one
            // list.
            bean.listData = (SparseArray) translate(jsonObject.getJSONArray("logList"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        int i = 0;
        int length = jsonArray.length();
        JSONObject object = null;
        Gson gson = new Gson();
        ScoreListItemBean item = null;
        for (; i < length; i++) {
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item = gson.fromJson(
                    object.toString(),
                    new TypeToken<ScoreListItemBean>() {
                    }.getType());
            // For a three-item logList the keys are 0, 1 and 2, and SparseArray.put replaces any
            // entry already held under those keys.
            listData.put(i, item);
        }
        return listData;
    }

}
