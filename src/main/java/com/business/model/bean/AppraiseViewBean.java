/*
 * Builds an appraisal view for a cargo from a server JSON object. Gson fills the flat fields, then
 * the nested driver and shipper appraisals are read separately and parsed into AppraiseBean.
 * translate(String) serves that nested step and returns an AppraiseBean, not an AppraiseViewBean.
 */
package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 *  评价(货主/车主)
 */
public class AppraiseViewBean extends BaseDataBean {
    /**
     * 货源id
     */
    public String cargoId = "";
    /**
     * 货主姓名
     */
    public String shipperName = "";
    /**
     * 货主照片
     */
    public String shipperFace = "";
    /**
     * 货主星级(0-5)
     */
    public String appraiseStar = "";
    /**
     * 货主电话
     */
    public String shipperMobile = "";
    /**
     * 审核状态
     *  0-未审核
     *  1-审核通过
     *  2-审核不通过
     */
    public String chkStatus = "";
    public AppraiseBean driverAppraiseBean;
    public AppraiseBean shipperAppraiseBean;

    @Override
    public Object translate(String body) {
        return new Gson().fromJson(body, new TypeToken<AppraiseBean>() {
        }.getType());
    }

    @Override
    public Object translate(JSONObject json) {
        AppraiseViewBean bean = (AppraiseViewBean) new Gson().fromJson(json.toString(), new TypeToken<AppraiseViewBean>() {
        }.getType());

        // The JSON keys driverAppraise and shipperAppraise differ from the field names, so Gson
        // leaves both fields null and they are filled here.
        JSONObject driver = null;
        JSONObject shipper = null;
        // A missing key throws JSONException, which is only logged; that side stays null, so
        // either appraisal may be absent from the result.
        try {
            driver = json.getJSONObject("driverAppraise");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            shipper = json.getJSONObject("shipperAppraise");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (driver != null)
            bean.driverAppraiseBean = (AppraiseBean) translate(driver.toString());
        if (shipper != null)
            bean.shipperAppraiseBean = (AppraiseBean) translate(shipper.toString());
        return bean;
    }


    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
