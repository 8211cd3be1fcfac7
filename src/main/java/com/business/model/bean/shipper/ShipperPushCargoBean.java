/*
 * Maps the re-push reply, which has a single truckNum string, onto a bean through Gson. Only
 * translate(JSONObject) yields a bean; it yields null for null input, as the other two overloads
 * always do.
 */
package com.business.model.bean.shipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 重新推送货单, 返回通知到的车辆数
 */
public class ShipperPushCargoBean extends BaseDataBean {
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
		return new Gson().fromJson(json.toString(), new TypeToken<ShipperPushCargoBean>() {
		}.getType());
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
