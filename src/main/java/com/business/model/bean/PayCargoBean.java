package com.business.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送: 货单已支付
 */
public class PayCargoBean extends PushCargoBean {

	/**
	 * The push payload is raw text; it must parse as a JSON object before it is mapped.
	 */
	@Override
	public Object translate(String body) {
		JSONObject json = null;
		try {
			json = new JSONObject(body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Gson().fromJson(json.toString(), new TypeToken<PayCargoBean>() {
		}.getType());
	}

}
