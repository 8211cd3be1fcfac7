package com.business.model.bean;

import android.util.SparseArray;

import com.a.a.j;
import com.a.a.c.a_2;
import com.business.model.bean.Base.BaseListDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TruckTypeListBean extends BaseListDataBean {

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    /**
     * The array is read first so that, without "typeList", the plain mapped object is returned
     * untouched. Otherwise listData is replaced by this instance's listData, so the returned bean
     * shares it, and code becomes "0" only on this path.
     */
    @Override
    public Object translate(JSONObject jsonObject) {
        JSONArray jsonArray;
        try {
            jsonArray = jsonObject.getJSONArray("typeList");
        } catch (JSONException e) {
            e.printStackTrace();
            return new j().a(jsonObject.toString(),
                    new a_2<TruckTypeListBean>() {
                    }.getType());
        }
        TruckTypeListBean listBean = new j().a(jsonObject.toString(),
                new a_2<TruckTypeListBean>() {
                }.getType());
        listBean.listData = (SparseArray) translate(jsonArray);
        listBean.code = "0";
        return listBean;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        int i = 0;
        int length = jsonArray.length();
        JSONObject object = null;
        j gson = new j();
        TruckTypeBean item = null;
        for (; i < length; i++) {
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item = gson.a(object.toString(),
                    new a_2<TruckTypeBean>() {
                    }.getType());
            listData.put(i, item);
        }
        return listData;
    }

}
