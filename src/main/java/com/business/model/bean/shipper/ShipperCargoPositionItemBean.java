/*
 * Holds one position point as lat and lng strings. Only translate(JSONObject) builds a bean,
 * through Gson, and it returns null for a null object; the String and JSONArray forms always
 * return null.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 司机位置点
 */
public class ShipperCargoPositionItemBean extends BaseDataBean {
	public String lat = "";
	public String lng = "";


	@Override
	public Object translate(String body) {
		return null;
	}

	@Override
	public Object translate(JSONObject json) {
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json.toString(), new TypeToken<ShipperCargoPositionItemBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
