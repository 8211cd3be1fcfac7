/*
 * Parses the truck brand list on two levels. The brandList array becomes TruckBrandBean entries in
 * listData keyed by index, and each brand then parses its own typeList into its own listData. On
 * success, code is set to "0" and this instance is returned. Without brandList, the object is
 * instead passed to Gson as a BaseDataBean.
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
 * @Title: TruckBrandListBean.java
 * @Package com.business.model.bean
 * @Description: 车型品牌对应的列表页数据
 */
public class TruckBrandListBean extends BaseListDataBean {

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("brandList");
            listData = (SparseArray) translate(jsonArray);
            code = "0";
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<BaseDataBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        int i = 0;
        int length = jsonArray.length();
        JSONObject object = null;
        Gson gson = new Gson();
        TruckBrandBean item = null;
        for (; i < length; i++) {
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item = gson.fromJson(object.toString(),
                    new TypeToken<TruckBrandBean>() {
                    }.getType());
            // Gson fills only brandName. This call makes the brand read its typeList into itself,
            // and since the return value is discarded, only the changes made to item are kept.
            item.translate(object);
            listData.put(i, item);
        }
        return listData;
    }

}
