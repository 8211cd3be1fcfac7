/*
 * Maps one contact from a JSON object into a new instance with Gson; the String and JSONArray
 * overloads return null.
 */
package com.business.model.bean.shipper;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShipperCargoContactListBean extends BaseDataBean {
	
	public String name = "";//联系人姓名
	
	public String mobile = "";//联系人电话
	
	public String address = "";//联系人地址
	
	public String type = "";//类型，1为发货人，2为收货人
	
	public ShipperCargoContactListBean()
	{
		
	}
	
	@Override
	public Object translate(String json)
	{
		return null;
	}
	
	@Override
	public Object translate(JSONObject sv)
	{
		// Each call builds a separate object and the receiver's fields stay as they were, so
		// callers must use the return value.
		Gson gs = new Gson();
		Type type = new TypeToken<ShipperCargoContactListBean>(){}.getType();
		return gs.fromJson(sv.toString(),type);
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
