package com.business.model.bean;

import android.util.SparseArray;

import com.a.a.j;
import com.a.a.c.a_2;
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

    /**
     * The whole object is mapped first. Then listData is replaced with this instance's listData,
     * filled from "logList", so the returned bean and this one share that SparseArray. Without
     * "logList", the mapped listData is kept.
     */
    @Override
    public Object translate(JSONObject jsonObject) {
        ScoreListBean bean = new j().a(jsonObject.toString(),
                new a_2<ScoreListBean>() {
                }.getType());
        try {
            bean.listData = (SparseArray) translate(jsonObject.getJSONArray("logList"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Entries go under keys 0 to length-1. Keys left from an earlier, longer array are not
     * cleared.
     */
    @Override
    public Object translate(JSONArray jsonArray) {
        int i = 0;
        int length = jsonArray.length();
        JSONObject object = null;
        j gson = new j();
        ScoreListItemBean item = null;
        for (; i < length; i++) {
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item = gson.a(
                    object.toString(),
                    new a_2<ScoreListItemBean>() {
                    }.getType());
            listData.put(i, item);
        }
        return listData;
    }

}
