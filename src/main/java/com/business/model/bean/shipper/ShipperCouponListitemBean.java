/*
 * Maps one coupon JSON object onto a bean through Gson in translate(JSONObject), which returns
 * null for null input; the String and JSONArray forms always return null. Gson runs the implicit
 * no-arg constructor, so a key that is absent from the JSON leaves its field as an empty string.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券条目; status: 2 已使用, 3 即将过期, 4 已过期
 */
public class ShipperCouponListitemBean extends BaseDataBean {
	public String name = "";
	public String fromDate = "";
	public String endDate = "";
	public String money = "";
	public String status = "";


	@Override
	public Object translate(String body) {
		return null;
	}

	@Override
	public Object translate(JSONObject json) {
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json.toString(), new TypeToken<ShipperCouponListitemBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
