/*
 * Maps one driver row onto a bean through Gson, with every field held as a string. Only
 * translate(JSONObject) produces a bean, or null for null input; the String and JSONArray forms
 * always return null.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 司机条目; truckType 为车型编号, lat/lng 为 "0.0" 时位置未知
 */
public class ShipperDriverListItemBean extends BaseDataBean {
	public String truckId = "";
	public String truckType = "";
	public String name = "";
	public String face = "";
	public String cargoNum = "";
	public String star = "";
	public String truckNo = "";
	/**
	 * lat and lng stay text, so a check for "0.0" must match that exact string; "0" would not
	 * equal it.
	 */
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
		return new Gson().fromJson(json.toString(), new TypeToken<ShipperDriverListItemBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
