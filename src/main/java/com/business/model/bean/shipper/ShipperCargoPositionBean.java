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
 * 货单司机信息及位置轨迹, 第一个点最早, 最后一个点最新
 */
public class ShipperCargoPositionBean extends BaseListDataBean {
	public String name = "";
	public String cargoNum = "";
	public String truckType = "";
	public String truckNo = "";
	public String star = "";
	public String face = "";
	public String mobile = "";


	public ShipperCargoPositionBean() {

	}

	@Override
	public Object translate(String json) {
		return null;
	}

	/**
	 * Rows come from the positionList key. If it is missing, the error is printed and temp is
	 * returned without listData being assigned.
	 */
	@Override
	public Object translate(JSONObject sv) {
		Gson gs = new Gson();
		Type type = new TypeToken<ShipperCargoPositionBean>() {
		}.getType();
		ShipperCargoPositionBean temp = gs.fromJson(sv.toString(), type);
		try {
			temp.listData = (SparseArray<Object>) translate(sv
					.getJSONArray("positionList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * One ShipperCargoPositionItemBean per element, stored in this bean's listData under its array index.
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

			Type type = new TypeToken<ShipperCargoPositionItemBean>() {
			}.getType();
			ShipperCargoPositionItemBean viewitem = gs.fromJson(sv.toString(), type);
			listData.put(i, viewitem);
		}

		return listData;
	}

}
