/*
 * Parses a JSON object into a bean holding the single string no, using Gson; the String and
 * JSONArray overloads return null.
 */
package com.business.model.bean.driver;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithDrawBean extends BaseDataBean {
	
	/**
	 * Has no initializer, so it stays null when the key is absent, unlike the "" defaults in the
	 * other beans.
	 */
	public String no;

	@Override
	public Object translate(String json) {
		
		return null;
	}

	@Override
	public Object translate(JSONObject sv) {

		Gson gs = new Gson();
		Type type = new TypeToken<WithDrawBean>(){}.getType();
		return gs.fromJson(sv.toString(),type);
		
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		
		return null;
	}

	
	
}
