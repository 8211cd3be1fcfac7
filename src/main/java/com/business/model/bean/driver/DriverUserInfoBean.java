/*
 * Carries an owner's profile and vehicle details, including several image fields, parsed from a
 * JSON object by Gson and passed between components as a Parcelable. translate(JSONObject) returns
 * a new instance; the String and array overloads return null. The parcel order differs from the
 * declaration order: truckTypeName is declared first but is written and read fourteenth of the
 * fifteen strings.
 */
package com.business.model.bean.driver;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.business.model.bean.Base.BaseDataBean;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车主用户资料
 * @Title: DriverUserInfoBean
 * @Description:车主用户资料
 */
public class DriverUserInfoBean extends BaseDataBean implements Parcelable {
	
	
	public String truckTypeName = "";
	/** 姓名 **/
	public String name = "";
	/** 身份证号 **/
	public String idcard = "";
	/** 车牌号 **/
	public String truckNo = "";
	/** 品牌 **/
	public String brand = "";
	/** 车辆类型 **/
	public String truckType = "";
	/** 车辆长度 **/
	public String truckLength = "";
	/** 车辆载重 **/
	public String truckWeight = "";
	/** 头像 **/
	public String faceImg = "";
	/** 身份证照 **/
	public String idcardImg = "";
	/** 从业资格证 **/
	public String driverImg = "";
	/** 车头照 **/
	public String truckImg = "";
	/** 道路运输证 **/
	public String travelImg = "";
	/** 营运证 **/
	public String optImg = "";
	
	public String pmobile = "";
	
	public DriverUserInfoBean()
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
		Type type = new TypeToken<DriverUserInfoBean>(){}.getType();
		// Gson fills a fresh bean through the public no-arg constructor, so missing keys stay "";
		// the receiver is not modified.
		return gs.fromJson(sv.toString(),type);
	}

	@Override
	public Object translate(JSONArray jsonArray) {
		return null;
	}
	
	
	/**
	 * Static factory that Android uses to rebuild the bean from a Parcel or to make typed arrays
	 * of it.
	 */
	public static final Parcelable.Creator<DriverUserInfoBean> CREATOR = new Parcelable.Creator<DriverUserInfoBean>() {
		@Override
		public DriverUserInfoBean createFromParcel(Parcel source) {
			return new DriverUserInfoBean(source);
		}

		@Override
		public DriverUserInfoBean[] newArray(int size) {
			return new DriverUserInfoBean[size];
		}
	};
	
	/**
	 * Must mirror writeToParcel exactly, with fifteen reads in the same sequence. Inherited reqID,
	 * code and msg are not in the parcel, so their initializers give 0, "" and "".
	 */
	protected DriverUserInfoBean(Parcel source)
	{
		name = source.readString();
		idcard = source.readString();
		truckNo = source.readString();
		brand = source.readString();
		truckType = source.readString();
		truckLength = source.readString();
		truckWeight = source.readString();
		faceImg = source.readString();
		idcardImg = source.readString();
		driverImg = source.readString();
		truckImg = source.readString();
		travelImg = source.readString();
		optImg = source.readString();
		truckTypeName = source.readString();
		pmobile = source.readString();
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes fields in the order the Parcel constructor reads them; keep the two lists aligned
		// when a field is added.
		dest.writeString(name);
		dest.writeString(idcard);
		dest.writeString(truckNo);
		dest.writeString(brand);	
		dest.writeString(truckType);
		dest.writeString(truckLength);
		dest.writeString(truckWeight);
		dest.writeString(faceImg);
		dest.writeString(idcardImg);
		dest.writeString(driverImg);
		dest.writeString(truckImg);
		dest.writeString(travelImg);
		dest.writeString(optImg);
		dest.writeString(truckTypeName);
		dest.writeString(pmobile);
		
	}
	
	

}
