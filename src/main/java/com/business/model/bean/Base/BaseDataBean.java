/*
 * Abstract base for beans built from server JSON: each subclass implements three translate
 * overloads, for text, an object or an array, and returns the parsed result as Object.
 */
package com.business.model.bean.Base;

import cz.msebera.android.httpclient.util.EncodingUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: BaseDataBean
 * @Description:服务器返回通用的Bean
 */
public abstract class BaseDataBean {
	
	public int reqID = 0;
	
	public String code ="";
	public String msg ="";
	
	public BaseDataBean()
	{
		
	}
	
	public abstract Object translate(String json);
	
	public abstract Object translate(JSONObject sv);

	public abstract Object translate(JSONArray jsonArray);

	/**
	 * Re-decodes the default-charset bytes of enc using the charset named by enc1.
	 */
	protected  String chageEncode(String enc, String enc1)
	{
		return EncodingUtils.getString(enc.getBytes(), enc1);
	}
}
