/*
 * Maps the reply to a new cargo, a cargoId and a truckNum, both strings, onto a bean through Gson.
 * translate(JSONObject) returns null for null input, and the other two overloads always return
 * null.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发货返回的货单id和通知到的车辆数
 */
public class SipperAddCargoBean extends BaseDataBean {
	public String cargoId = "";
	public String truckNum = "";


	@Override
	public Object translate(String body) {
		return null;
	}

	@Override
	public Object translate(JSONObject json) {
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json.toString(), new TypeToken<SipperAddCargoBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
