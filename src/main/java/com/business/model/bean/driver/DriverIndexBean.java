/*
 * Holds a vehicle owner's summary record, parsed from a JSON object by Gson and passed between
 * Android components as a Parcelable. Only translate(JSONObject) produces a bean; the String and
 * array overloads return null. The Parcel constructor and writeToParcel move the seventeen string
 * fields in one fixed order, and the inherited reqID, code and msg are not carried, so they come
 * back as 0, "" and "".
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
 * 车主首页Bean
 * @Title: DriverIndexBean
 * @Description:车主首页Bean
 */
public class DriverIndexBean extends BaseDataBean implements Parcelable {
	
	public String name ="";//车主名字
	
	public String truckNo ="";//车牌号
	
	public String face ="";//头像
	
	public String todayOnlineTime ="";//当天在线时间
	
	public String level ="";//等级
	
	public String status ="";//状态 在线 在途
	
	public String messageNum ="";//未读消息
	
	public String score ="";//评分
	
	public String balance ="";//预存额 
	
	public String cargoNum ="";//在途数量
	
	public String todayCargoNum ="";//今日运货数量
	
	public String todayIncome ="";//今日收入
	
	public String waitReceiveNum ="";//待接收
	
	public String waitDeliverNum ="";//待交付
	
	public String waitAppraiseNum ="";//待评价
	
	public String chkStatus ="";//审核状态
	
	public String mobile ="";//手机号
	
	public DriverIndexBean()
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
		// Gson creates a new DriverIndexBean from sv's text through the public no-arg constructor,
		// so absent keys stay ""; this instance is left unchanged.
		Gson gs = new Gson();
		Type type = new TypeToken<DriverIndexBean>(){}.getType();
		return gs.fromJson(sv.toString(),type);
	}

	@Override
	public BaseDataBean translate(JSONArray jsonArray) {
		return null;
	}
	
	
	/**
	 * Android looks up this static CREATOR to rebuild the bean from a Parcel and to allocate typed
	 * arrays of it.
	 */
	public static final Creator<DriverIndexBean> CREATOR = new Creator<DriverIndexBean>() {
		@Override
		public DriverIndexBean createFromParcel(Parcel source) {
			return new DriverIndexBean(source);
		}

		@Override
		public DriverIndexBean[] newArray(int size) {
			return new DriverIndexBean[size];
		}
	};
	
	/**
	 * Reads strings in exactly the order writeToParcel writes them; adding or moving a field means
	 * changing both, or values land in the wrong fields.
	 */
	protected DriverIndexBean(Parcel source)
	{
		name = source.readString();
		truckNo = source.readString();
		face = source.readString();
		todayOnlineTime = source.readString();
		level = source.readString();
		status = source.readString();
		messageNum = source.readString();
		score = source.readString();
		balance = source.readString();
		cargoNum = source.readString();
		todayCargoNum = source.readString();
		todayIncome = source.readString();
		waitReceiveNum = source.readString();
		waitDeliverNum = source.readString();
		waitAppraiseNum = source.readString();
		chkStatus = source.readString();
		mobile = source.readString();	
	}

	@Override
	public int describeContents() {
		// Zero: the contents include no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(truckNo);
		dest.writeString(face);
		dest.writeString(todayOnlineTime);
		dest.writeString(level);
		dest.writeString(status);
		dest.writeString(messageNum);
		dest.writeString(score);
		dest.writeString(balance);
		dest.writeString(cargoNum);
		dest.writeString(todayCargoNum);
		dest.writeString(todayIncome);
		dest.writeString(waitReceiveNum);
		dest.writeString(waitDeliverNum);
		dest.writeString(waitAppraiseNum);
		dest.writeString(chkStatus);
		dest.writeString(mobile);
	}
	
	

}
