/*
 * One truck type under a brand, holding only its type name. The JSON-object form of translate
 * fills a new instance through Gson; the string and array forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: TruckBrandItemBean.java
 * @Package com.business.model.bean
 * @Description: 车型品牌类型的实体类
 */
public class TruckBrandItemBean extends BaseDataBean {
    public String typeName = "";

    @Override
    public Object translate(String jsonObject) {
        return null;
    }


    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<TruckBrandItemBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }
}
