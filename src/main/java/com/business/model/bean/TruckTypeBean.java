/*
 * Holds one truck type's code, name, price, mileage, size, weight and volume as strings. All three
 * forms of translate return null, and TruckTypeListBean fills instances directly through Gson.
 */
package com.business.model.bean;

import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckTypeBean extends BaseDataBean {
	public String type = "";
	public String name = "";
	public String fromPrice = "";
    public String fromMileage = "";
    public String overPrice = "";
    public String orderPrice = "";
    public String truckSize = "";
    public String truckWeight = "";
    public String truckVolume = "";

    @Override
    public Object translate(String jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONObject jsonObject) {
        return null;
    }

    @Override
    public Object translate(JSONArray jsonArray) {
        return null;
    }

}
