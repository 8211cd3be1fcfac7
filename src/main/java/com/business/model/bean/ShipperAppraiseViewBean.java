/*
 * Builds the view of a cargo's appraisal. Gson first maps the top-level JSON object onto the
 * driver and truck fields. The nested driverAppraise and shipperAppraise objects are then read
 * separately, and each is parsed into an AppraiseBean through the string form of translate. If a
 * nested object is absent, the matching field stays null and the rest of the parse still
 * completes.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: ShipperAppraiseViewBean.java
 * @Package com.business.model.bean
 * @Description: 查看评价对应的实体类
 */
public class ShipperAppraiseViewBean extends BaseDataBean {

    public String cargoId = "";
    public String driverName = "";
    public String driverMobile = "";
    public String driverFace = "";
    public String truckNo = "";
    public String truckType = "";
    public String appraiseStar = "";

    public AppraiseBean driverAppraiseBean;
    public AppraiseBean shipperAppraiseBean;

    @Override
    public Object translate(String jsonObject) {
        // Unlike the other beans, the string form parses an AppraiseBean rather than this class,
        // and the object form relies on that to convert each nested appraisal.
        AppraiseBean bean = new Gson().fromJson(jsonObject,
                new TypeToken<AppraiseBean>() {
                }.getType());
        return bean;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        ShipperAppraiseViewBean viewBean = new Gson().fromJson(jsonObject.toString(),
                new TypeToken<ShipperAppraiseViewBean>() {
                }.getType());
        JSONObject driverAppraise;
        JSONObject shipperAppraise;
        AppraiseBean shipper = null;
        AppraiseBean driver = null;
        try {
            driverAppraise = jsonObject.getJSONObject("driverAppraise");
        } catch (JSONException e) {
            e.printStackTrace();
            // Setting null here makes the check below skip the driver appraisal when the key is
            // absent or does not hold an object.
            driverAppraise = null;
        }
        try {
            shipperAppraise = jsonObject.getJSONObject("shipperAppraise");

        } catch (JSONException e) {
            e.printStackTrace();
            shipperAppraise = null;
        }
        if (driverAppraise != null) {
            driver = (AppraiseBean) translate(driverAppraise.toString());
            viewBean.driverAppraiseBean = driver;
        }

        if (shipperAppraise != null) {
            shipper = (AppraiseBean) translate(shipperAppraise.toString());
            viewBean.shipperAppraiseBean = shipper;
        }
        return viewBean;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }
}
