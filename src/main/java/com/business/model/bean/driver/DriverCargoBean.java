/*
 * Maps one cargo order from a JSON object into a new bean with Gson, with one contact's name,
 * phone, address, coordinates and type held flat in the same class. The String and JSONArray
 * overloads end in null on every path, so only translate(JSONObject) yields data.
 */
package com.business.model.bean.driver;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货单详情bean 
 * @Title: DriverCargoBean
 */
public class DriverCargoBean extends BaseDataBean {
	
	public String cargoId ="";//货单Id
	
	public String status ="";//货单状态
	
	public String cargoCode ="";//货单编号
	
	public String deliverDate ="";//车辆要求到达时间
	
	public String indate ="";//下单时间
	
	public String sysMileage ="";//公里数
	
	public String sysAmount ="";//系统判断金额
	
	public String cargoType ="";//货物类型
	
	public String other ="";//其他注明
	
	public String demo ="";//备注
	
	public String contactList =""; 
	
	public String name ="";//联系人
	
	public String mobile ="";//电话
	
	public String address ="";//地址
	
	public String lng ="";//经度
	
	public String lat ="";//纬度
	
	public String type ="";//联系  类型 1为发货人，2为收货人
	
	public DriverCargoBean()
	{
		
	}
	
	@Override
	public Object translate(String json)
	{
		// Parses the text as a JSON array and passes it to translate(JSONArray), which returns
		// null; malformed text is printed and null is returned as well.
		Object obj = null;
		try {
			JSONArray objJsonArray = new JSONArray(json);
			obj = translate(objJsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	@Override
	public Object translate(JSONObject sv)
	{
		Gson gs = new Gson();
		Type type = new TypeToken<DriverCargoBean>(){}.getType();
		// Gson builds a fresh instance rather than filling this one, and keys missing from sv keep
		// the field initializer "".
		DriverCargoBean temp = gs.fromJson(sv.toString(),type);	
		// 联系人列表按JSON数组解析，结果不保留
		translate(temp.contactList);
		return temp;
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}

}
