/*
 * Holds what a driver sees for a cargo awaiting appraisal: the shipper's name, face, mobile and
 * star rating, plus the cargo amount, check status and payer. Only the JSON-object form of
 * translate does work, letting Gson map same-named keys onto these fields of a new instance.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: WaitAppraiseViewBean.java
 * @Package com.business.model.bean
 * @Description: 司机查看待评价的实体类
 */
public class WaitAppraiseViewBean extends BaseDataBean {
    public String cargoId = "";
    public String shipperName = "";
    public String shipperFace = "";
    public String appraiseStar = "";
    public String shipperMobile = "";
    public String cargoAmount = "";
    public String chkStatus = "";
    public String payer = "";

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(),
                new TypeToken<WaitAppraiseViewBean>() {
                }.getType());
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
