/*
 * One cargo row in a list, with its contacts kept as ShipperCargoContactListBean entries in
 * listData, keyed by array index. translate(JSONObject) builds a new bean with Gson and fills the
 * contacts from contactList; the array overload does the per-contact parsing.
 */
package com.business.model.bean.shipper;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseListDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipperCargoListItemBean extends BaseListDataBean {
	
	public String cargoId ="";//货单Id
	
	public String cargoCode ="";//货单编号
	
	public String deliverDate ="";//车辆要求到达时间
	
	public String indate ="";//下单时间
	
	public String status ="";//货单状态
	
	public String sysMileage ="";//公里数（系统判断）
	
	public String sysAmount ="";//建议金额（系统判断）
	
	public String truckType ="";//车辆类型要求
	
	public String cargoType ="";//货物类型
	
	public String payStatus ="";//支付状态
	
	public String driverMobile ="";//车主电话
	
	public String billno = "";
	
	public ShipperCargoListItemBean()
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
		Type type = new TypeToken<ShipperCargoListItemBean>(){}.getType();
		ShipperCargoListItemBean temp = gs.fromJson(sv.toString(),type);
		try {
			// translate(JSONArray) runs on this receiver, so the contacts land in this.listData,
			// which temp then shares; ShipperCargoListBean ignores the returned temp and keeps
			// only this effect.
			temp.listData = (SparseArray<Object>) translate(sv.getJSONArray("contactList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		int jsonLength = jsonArray.length();
		JSONObject sv = null;
		Gson gs = new Gson();
		for (int i = 0; i < jsonLength; i++) {
			try {
				sv = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Type type = new TypeToken<ShipperCargoContactListBean>() {
			}.getType();
			ShipperCargoContactListBean viewitem = gs.fromJson(sv.toString(), type);
			// Returns a fresh copy that is not kept, leaving viewitem unchanged.
			viewitem.translate(sv);
			listData.put(i, viewitem);
		}

		return listData;
	}

}
