/*
 * Parses a paged cargo list: Gson fills the paging fields of a new bean, and each element of
 * cargoList becomes a ShipperCargoListItemBean in listData, keyed by index, along with its own
 * contacts.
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

public class ShipperCargoListBean extends BaseListDataBean {

	public ShipperCargoListBean() {

	}

	@Override
	public Object translate(String json) {
		return null;
	}

	@Override
	public Object translate(JSONObject sv) {

		Gson gs = new Gson();
		Type type = new TypeToken<ShipperCargoListBean>() {
		}.getType();
		ShipperCargoListBean temp = gs.fromJson(sv.toString(), type);
		try {
			// listData is filled on the receiver and then assigned to temp, so both beans
			// reference the same SparseArray.
			temp.listData = (SparseArray<Object>) translate(sv
					.getJSONArray("cargoList"));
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

			Type type = new TypeToken<ShipperCargoListItemBean>() {
			}.getType();
			// Gson builds the item first; the next call returns a copy that is dropped, but its
			// array overload fills viewitem.listData as a side effect.
			ShipperCargoListItemBean viewitem = gs.fromJson(sv.toString(), type);
			// 填充该条目自身的联系人列表
			viewitem.translate(sv);
			listData.put(i, viewitem);
		}

		return listData;
	}

}
