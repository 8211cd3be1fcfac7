/*
 * Carries the payment parameters read from a server JSON object: cargo number, notify address,
 * total and subject, all kept as strings. translate(JSONObject) returns a new Gson-built instance
 * rather than filling this one, and keys absent from the JSON keep their empty-string defaults.
 * The String and JSONArray forms return null.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 阿里支付参数
 */
public class AlipayParmBean extends BaseDataBean {
    /**
     * 货源id
     */
    public String cargoNo= "";
    /**
     * 异步通知地址
     */
    public String notifyUrl= "";
    /**
     * 支付金额
     */
    public String total= "";
    /**
     * 商品描述
     */
    public String subject= "";

    @Override
    public Object translate(String body) {
        return null;
    }

    @Override
    public Object translate(JSONObject json) {
        return new Gson().fromJson(json.toString(), new TypeToken<AlipayParmBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
