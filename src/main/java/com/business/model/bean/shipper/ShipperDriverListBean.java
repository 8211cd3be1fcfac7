package com.business.model.bean.shipper;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseListDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主常用司机列表
 */
public class ShipperDriverListBean extends BaseListDataBean {

	public ShipperDriverListBean() {

	}

	@Override
	public Object translate(String json) {
		return null;
	}

	/**
	 * Rows come from the driverList key. If it is missing, the error is printed and temp is
	 * returned without listData being assigned.
	 */
	@Override
	public Object translate(JSONObject sv) {
		Gson gs = new Gson();
		Type type = new TypeToken<ShipperDriverListBean>() {
		}.getType();
		ShipperDriverListBean temp = gs.fromJson(sv.toString(), type);
		try {
			temp.listData = (SparseArray<Object>) translate(sv
					.getJSONArray("driverList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * One ShipperDriverListItemBean per element, stored in this bean's listData under its array index.
	 */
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

			Type type = new TypeToken<ShipperDriverListItemBean>() {
			}.getType();
			ShipperDriverListItemBean viewitem = gs.fromJson(sv.toString(), type);
			listData.put(i, viewitem);
		}

		return listData;
	}

}
