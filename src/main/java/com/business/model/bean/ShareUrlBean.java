/*
 * Holds a share link and its icon, filled by Gson from a JSON object whose keys match the field
 * names. The string and array forms of translate return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareUrlBean extends BaseDataBean {

    public String url = ""; //分享的链接
    public String img = ""; // 分享的图标

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<ShareUrlBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
