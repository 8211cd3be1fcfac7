/*
 * Parses one cargo order's detail JSON into a new bean plus two index-keyed lists: contacts from
 * contactList go into listData and extra services from serviceList go into additionList.
 * translate(JSONObject) lets Gson fill the scalar fields, then runs the array overload and
 * addition on the two arrays. Both helpers fill the receiver's own SparseArrays and return them,
 * so the returned bean shares those list objects with the bean translate was called on.
 */
package com.business.model.bean.shipper;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.AdditionServiceBean;
import com.business.model.bean.Base.BaseListDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货单详情bean 
 * @Title: CargoViewBean
 * @Description:货单详情bean
 */
public class CargoViewBean extends BaseListDataBean {
	
	public String cargoId ="";//货单Id
	
	public String cargoCode ="";
	
	public String cargoNo = ""; //货单编号 
	
	public String deliverDate ="";//车辆要求到达时间
	
	public String indate ="";//下单时间
	
	public String status ="";//订单状态
	
	public String sysMileage ="";//公里数
	
	public String sysAmount ="";//建议金额
	
	public String truckType ="";//建议车型
	
	public String cargoType ="";//货物类型
	
	public String other ="";//其他注明
	
	public String demo ="";//备注
	
	public String payer ="";//付款人
	
	public String fromAddress ="";//装货地址
	
	public String endAddress ="";//卸货地址
	
	public String driverName ="";//车主姓名
	
	public String driverMobile ="";//车主电话
	
	public String truckNo ="";//车牌号
	
	public String cargoDate ="";//已交付时间
	
	public String cargoLat ="";//货单坐标纬度
	
	public String cargoLng ="";//货单坐标经度
	
	public String shipperName ="";//发货人
	
	public String shipperMobile ="";//发货人电话
	
	public String shipperStatus ="";//发货人审核状态
	
	public String shipperFace ="";//发货人头像
	
	public String shipperStar ="";//发货人信誉星级
	

	public String payStatus ="";
	
	public SparseArray<Object> additionList = new SparseArray<Object>();
	
	public CargoViewBean()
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
		Gson gs = new Gson();
		Type type = new TypeToken<CargoViewBean>(){}.getType();
		CargoViewBean temp = gs.fromJson(sv.toString(),type);
		try {
			// If contactList is absent or not an array, the exception is printed and temp keeps
			// its own list; serviceList is tried separately, so one missing array does not stop
			// the other.
			temp.listData = (SparseArray<Object>) translate(sv.getJSONArray("contactList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			temp.additionList = (SparseArray<Object>) addition(sv.getJSONArray("serviceList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		// Items go in at keys 0 to n-1 with put, which overwrites but never clears, so keys left
		// by an earlier, longer array remain.
		int jsonLength = jsonArray.length();
		JSONObject sv = null;
		Gson gs = new Gson();
		for (int i = 0; i < jsonLength; i++) {
			try {
				sv = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Type type = new TypeToken<CargoViewItemBean>() {
			}.getType();
			// If element i is not an object, the error is printed and sv still holds the previous
			// element, so that element is stored again at i; at i = 0 sv is null and toString
			// throws.
			CargoViewItemBean viewitem = gs.fromJson(sv.toString(), type);
			listData.put(i, viewitem);
		}

		return listData;
	}
	
	private Object addition(JSONArray jsonArray) {
		int jsonLength = jsonArray.length();
		JSONObject sv = null;
		Gson gs = new Gson();
		for (int i = 0; i < jsonLength; i++) {
			try {
				sv = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Type type = new TypeToken<AdditionServiceBean>() {
			}.getType();
			AdditionServiceBean viewitem = gs.fromJson(sv.toString(), type);
			additionList.put(i, viewitem);
		}
		
		return additionList;
	}
	
	
}
