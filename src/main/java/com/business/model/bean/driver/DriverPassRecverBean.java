/*
 * Parses one contact-and-location record from a JSON object with Gson into a new instance; the
 * String and JSONArray overloads return null.
 */
package com.business.model.bean.driver;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: DriverPassRecverBean
 */
public class DriverPassRecverBean extends BaseDataBean {
	
	public String name = "";//姓名

	public String mobile= "";//电话

	public String address= "";//地址

	public String type= "";//码头,工厂

	public String lng= "";//经度

	public String lat= "";//纬度
	
	public DriverPassRecverBean() {
	
	}

	@Override
	public Object translate(String json) {

		return null;
	}

	@Override
	public Object translate(JSONObject sv) {
	
		// Absent keys keep their "" defaults because Gson goes through the no-arg constructor; the
		// result is a new object, not this one.
		Gson gs = new Gson();
		Type type = new TypeToken<DriverPassRecverBean>(){}.getType();
		return gs.fromJson(sv.toString(),type);
	}

	@Override
	public Object translate(JSONArray jsonArray) {

		return null;
	}
	
	

}
