/*
 * Holds one balance entry as strings: date, amount, note, and a type marking an increase or a
 * decrease. translate(JSONObject) returns a new Gson-built instance and does not change the
 * receiver, so callers must use the return value. The String and JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 余额列表中一项
 */
public class BalanceListItemBean extends BaseDataBean {
    /**
     * 日期
     */
    public String indate = "";
    /**
     * 金额
     */
    public String amount = "";
    /**
     * 说明
     */
    public String demo = "";
    /**
     * 类型
     * 余额减少还是增加
     */
    public String type = "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<BalanceListItemBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
