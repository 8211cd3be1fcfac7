/*
 * Parses a message response. Gson builds a new MessageListBean from the object, then its logList
 * array is turned into MessageListItemBean entries keyed by position.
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
 * Description:
 *  消息结果列表
 */
public class MessageListBean extends BaseListDataBean {

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        Object src = new Gson().fromJson(json.toString(), new TypeToken<MessageListBean>() {
        }.getType());
        // translate(JSONArray) fills this object's listData, and the returned instance takes the
        // same SparseArray. code is not set here, so success depends on the code the server sent,
        // and a missing logList leaves the list as Gson made it.
        try {//注意：目的是为了给list赋值，不要觉得多次一举
            ((MessageListBean) src).listData = (SparseArray<Object>) translate(json.
                    getJSONArray("logList"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return src;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        int size = jsonArray.length();
        JSONObject json = null;
        Gson gson = new Gson();
        // Existing entries are not cleared; a two-item array writes only keys 0 and 1.
        for (int i = 0; i < size; i++) {
            try {
                json = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Object src = gson.fromJson(json.toString(), new TypeToken<MessageListItemBean>() {
            }.getType());
            ((MessageListItemBean) src).translate(json);
            listData.put(i, src);
        }
        return listData;
    }

}
