/*
 * Plain holder for one contact entry of a cargo detail; CargoViewBean fills it directly with Gson,
 * and all three translate overloads here return null.
 */
package com.business.model.bean.shipper;

import com.business.model.bean.Base.BaseDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货单详情中联系人bean 
 * @Title: CargoViewItemBean
 */
public class CargoViewItemBean extends BaseDataBean {
	
	public String name = "";//姓名
	
	public String mobile = ""; 
	
	public String address = ""; //地址
	
	public String lng = "";
	
	public String lat = "";
	
	public String type = "";//类型
	
	public String billno = "";
	
	public CargoViewItemBean()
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
	
		// Returns null rather than parsing, so an instance has to be built by Gson from outside
		// this class.
		return null;
	}

	@Override
	public Object translate(JSONArray jsonArray) {

		return null;
	}
	
	
}
