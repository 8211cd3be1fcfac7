/*
 * Parses a bank list response into this object's listData, a SparseArray of BankListItemBean keyed
 * by position, and returns this same object as the result.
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
 * 银行列表
 */
public class BankListBean extends BaseListDataBean {

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        // On success the receiver itself is returned with code "0". Only code is set here, so msg
        // is not touched.
        Object object= this;
        try {//注意：目的是为了给list赋值，不要觉得多次一举
            listData = (SparseArray<Object>) translate(json.
                    getJSONArray("bankList"));
            code = "0";
        } catch (JSONException e) {
            e.printStackTrace();
            // Without a bankList key, a plain BaseDataBean is built from the same JSON, so the
            // caller gets the server's own code and msg instead of a list.
            object= new Gson().fromJson(json.toString(), new TypeToken<BaseDataBean>() {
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
            Object src = gson.fromJson(json.toString(), new TypeToken<BankListItemBean>() {
            }.getType());
            listData.put(i, src);
        }
        return listData;
    }

}
