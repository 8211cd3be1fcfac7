/*
 * Base model that sends requests through Processor and turns each reply into a driver or shipper
 * bean. Every send method stores the Req in the inherited req field and then passes this model to
 * Processor. driver and shipper later switch on that stored reqID, so a second send through the
 * same instance changes how the next reply is read. OrderModel and LocationModel replace driver
 * and shipper outright, and decode serves replies that arrive encrypted.
 */
package com.business.model.userModel;

import android.util.Log;

import com.business.model.BusinessType;
import com.business.model.base.ModelImpl;
import com.business.model.bean.BalanceListBean;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.CargoTypeListBean;
import com.business.model.bean.CommonModelBean;
import com.business.model.bean.FeedbackListBean;
import com.business.model.bean.LoginInfoBean;
import com.business.model.bean.MessageListBean;
import com.business.model.bean.MessageViewBean;
import com.business.model.bean.ScoreListBean;
import com.business.model.bean.ShareUrlBean;
import com.business.model.bean.ShipperTypeListBean;
import com.business.model.bean.driver.DriverCargoBean;
import com.business.model.bean.driver.DriverIndexBean;
import com.business.model.bean.driver.DriverUserInfoBean;
import com.business.model.bean.driver.WithDrawBean;
import com.business.model.bean.shipper.ShipperCouponListBean;
import com.business.model.bean.shipper.ShipperInfoBean;
import com.business.network.Processor;
import com.business.network.bean.Req;
import com.business.network.bean.Res;
import com.business.so.ClassUnits;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel extends ModelImpl {
	private final String TAG = "UserModel";
	
	@Override
	public void sendRequest(Req req) {
		this.req = req;
		Processor.sendRequest(req, this);
	}
	@Override
	public  void postRequest(Req req){
		this.req = req;
		Processor.postRequest(req, this);
	}
	@Override
	public void postRequest(Req req, String json) {
		this.req = req;
		Processor.postRequest(req, this, json);
	}
	
	@Override
	public  void postEncryptionRequest(Req req){
		this.req = req;
		Processor.postEncryptionRequest(req, this);
	}
	
	@Override
	public Object driver(Res res) {
		BaseDataBean bean = null;
		// The ten account-action IDs in this first group all parse into CommonModelBean.
		switch (req.reqID) {
		case BusinessType.REQ_TYPE_DRIVER_REG:
		case BusinessType.REQ_TYPE_DRIVER_FEEDBACK:
		case BusinessType.REQ_TYPE_DRIVER_UPLOADIMG:
		case BusinessType.REQ_TYPE_DRIVER_REUSERINFO:
		case BusinessType.REQ_TYPE_DRIVER_LOGINOUT:
		case BusinessType.REQ_TYPE_DRIVER_MSMCODE:
		case BusinessType.REQ_TYPE_DRIVER_WORKSTATUS:
		case BusinessType.REQ_TYPE_DRIVER_SETREFERENCE:
		case BusinessType.REQ_TYPE_DRIVER_EDITPASSWORD:
		case BusinessType.REQ_TYPE_DRIVER_FINDPASSWORD: {
			bean = (BaseDataBean) new CommonModelBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_INDEX: {
			bean = (BaseDataBean) new DriverIndexBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_MESSAGELIST: {// 消息列表
			bean = (BaseDataBean) new MessageListBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_MESSAGEVIEW: {// 消息内容
			bean = (BaseDataBean) new MessageViewBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_LOGIN: {// 登录
			// Times the LoginInfoBean translation and logs the elapsed milliseconds at error
			// level; a translate that takes 15 ms logs "15".
			long t = System.currentTimeMillis();
			
			bean = (BaseDataBean) new LoginInfoBean().translate(res.response);
			
			Log.e("UserModel tran costTime", ""
					+ (System.currentTimeMillis() - t));
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_SHAREURL: {// 获取分享url
			bean = (BaseDataBean) new ShareUrlBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_USERINFO: {// 获取司机个人信息
			bean = (BaseDataBean) new DriverUserInfoBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_FEEDBACKLIST: {// 反馈留言列表
			// setListName runs before translate; the shipper feedback case below uses the same
			// "feedList" name.
			FeedbackListBean feedbackBean = new FeedbackListBean();
			feedbackBean.setListName("feedList");
			bean = (BaseDataBean) feedbackBean.translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_WITHDRAW: {// 提现记录
			bean = (BaseDataBean) new WithDrawBean().translate(res.response);
			break;
		}
		// OrderModel.driver maps this same ID to ShipperCargoListBean without calling super. So
		// DriverCargoBean applies only where driver is not overridden, as on a plain UserModel.
		case BusinessType.REQ_TYPE_DRIVER_CARGOLIST: {// 货源搜索
			bean = (BaseDataBean) new DriverCargoBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_BALANCELIST: {// 消费回款日志
			bean = (BaseDataBean) new BalanceListBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_DRIVER_SCORELIST: {// 获取积分日志
			bean = (BaseDataBean) new ScoreListBean().translate(res.response);
			break;
		}
		}
		// Only a matched case yields a bean and gets the request's reqID; otherwise null is
		// returned.
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}

	@Override
	public Object shipper(Res res) {
		BaseDataBean bean = null;
		switch (req.reqID) {
		// Unlike driver, shipper login parses into CommonModelBean along with the other nine IDs
		// here, not into LoginInfoBean.
		case BusinessType.REQ_TYPE_SHIPPER_LOGIN:
		case BusinessType.REQ_TYPE_SHIPPER_REG:
		case BusinessType.REQ_TYPE_SHIPPER_LOGINOUT:
		case BusinessType.REQ_TYPE_SHIPPER_SMSCODE:
		case BusinessType.REQ_TYPE_SHIPPER_EDITUSERINFO:	
		case BusinessType.REQ_TYPE_SHIPPER_EDITPASSWORD:	
		case BusinessType.REQ_TYPE_SHIPPER_FINDPASSWORD:	
		case BusinessType.REQ_TYPE_SHIPPER_UPDATEFACE:	
		case BusinessType.REQ_TYPE_SHIPPER_UPLOADIMG:
		case BusinessType.REQ_TYPE_SHIPPER_FEEDBACK:{
			bean = (BaseDataBean) new CommonModelBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_USERINFO: {// 个人资料
			bean = (BaseDataBean) new ShipperInfoBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_MESSAGELIST: {// 消息列表
			bean = (BaseDataBean) new MessageListBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_MESSAGEVIEW: {// 消息内容
			bean = (BaseDataBean) new MessageViewBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_SHAREURL: {// 获取分享url
			bean = (BaseDataBean) new ShareUrlBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_COUPONLIST: {// 优惠券列表
			bean = (BaseDataBean) new ShipperCouponListBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_FEEDBACKLIST: {// 留言列表
			FeedbackListBean feedbackBean = new FeedbackListBean();
			feedbackBean.setListName("feedList");
			bean = (BaseDataBean) feedbackBean.translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_BALANCELIST: {// 消费回款日志
			bean = (BaseDataBean) new BalanceListBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_SCORELIST: {// 换取积分日志
			bean = (BaseDataBean) new ScoreListBean().translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_SHIPPERTYPE: {// 获取主营业务列表
			// Shipper types and cargo types both set the list name "typeList" before translate.
			ShipperTypeListBean shipperTypeBean = new ShipperTypeListBean();
			shipperTypeBean.setListName("typeList");
			bean = (BaseDataBean) shipperTypeBean.translate(res.response);
			break;
		}
		case BusinessType.REQ_TYPE_SHIPPER_CARGOTYPE: {// 获取货物类型列表
			CargoTypeListBean cargoTypeBean = new CargoTypeListBean();
			cargoTypeBean.setListName("typeList");
			bean = (BaseDataBean) cargoTypeBean.translate(res.response);
			break;
		}
		}
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}
	
	/**
	 * Turns an encrypted string into JSON in three steps: ClassUnits.decode, two rounds of GBK URL
	 * decoding, then JSONObject parsing. The two rounds undo double escaping; for example "%2541"
	 * becomes "%41" and then "A".
	 */
	protected JSONObject decode(String response){
		String decodeString = ClassUnits.decode(response);
		try {
			// If GBK is unsupported, the assignment never happens and decodeString keeps the
			// ClassUnits.decode output.
			decodeString = URLDecoder.decode(URLDecoder.decode(decodeString,"GBK"),"GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		JSONObject json = null;
		// Malformed text is printed and null is returned. OrderModel's payment-parameter case then
		// hands that null to translate.
		try {
			json = new JSONObject(decodeString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
