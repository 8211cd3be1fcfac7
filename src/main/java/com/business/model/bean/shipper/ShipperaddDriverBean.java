/*
 * Maps the driver found for a mobile number onto a bean through Gson in translate(JSONObject). A
 * null object gives null, and the String and JSONArray forms always give null; fields whose keys
 * are absent keep their empty-string defaults.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按手机号查到的司机
 */
public class ShipperaddDriverBean extends BaseDataBean {
	public String name = "";
	public String truckType = "";
	public String truckNo = "";
	public String star = "";
	public String face = "";
	public String mobile = "";
	public String cargoNum = "";


	@Override
	public Object translate(String body) {
		return null;
	}

	@Override
	public Object translate(JSONObject json) {
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json.toString(), new TypeToken<ShipperaddDriverBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
