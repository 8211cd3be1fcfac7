/*
 * Maps the shipper's profile JSON onto a bean through Gson. translate(JSONObject) returns null for
 * null input, and the String and JSONArray overloads always return null, so callers must pass a
 * parsed object.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货主个人信息
 */
public class ShipperInfoBean extends BaseDataBean {
	public String mobile = "";
	public String face = "";
	public String pmobile = "";
	public String type = "";
	public String cargoType = "";


	@Override
	public Object translate(String body) {
		return null;
	}

	@Override
	public Object translate(JSONObject json) {
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json.toString(), new TypeToken<ShipperInfoBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
