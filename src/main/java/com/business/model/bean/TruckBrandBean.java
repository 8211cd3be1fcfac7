/*
 * One truck brand, holding its name and its truck types. The JSON-object form of translate reads
 * the typeList array, turns each element into a TruckBrandItemBean stored in listData under its
 * index, sets code to "0" and returns this same instance. If there is no typeList array, the
 * result instead comes from Gson with the BaseDataBean type.
 */
package com.business.model.bean;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.Base.BaseListDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货车品牌列表以及对应的车类型
 *
 * @Title: TruckBrandBean.java
 * @Package com.business.model.bean
 */
public class TruckBrandBean extends BaseListDataBean{
	public String brandName = "";
	
	@Override
	public Object translate(String jsonObject) {
		return null;
	}
	
	@Override
	public Object translate(JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("typeList");
			listData = (SparseArray) translate(jsonArray);
			code = "0";
			// Returning this leaves the list on the caller's own instance, whereas most of the
			// other beans hand back a fresh object built by Gson.
			return this;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Gson().fromJson(jsonObject.toString(),
				new TypeToken<BaseDataBean>() {
				}.getType());
	}
	
	@Override
	public Object translate(JSONArray jsonArray) {
		int i = 0;
		int length = jsonArray.length();
		JSONObject object = null;
		Gson gson = new Gson();
		TruckBrandItemBean item = null;
		for (; i < length; i++) {
			try {
				object = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			item = gson.fromJson(object.toString(),
					new TypeToken<TruckBrandItemBean>() {
					}.getType());
			listData.put(i, item);
		}
		return listData;
	}
}
