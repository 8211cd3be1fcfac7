package com.business.model.userModel;

import android.util.Log;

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

/**
 * Each send stores req, and driver/shipper pick a bean by this.req.reqID when the reply arrives,
 * so a model should have one request in flight; a second send replaces the ID the first reply is
 * dispatched by.
 */
public class UserModel extends ModelImpl {
	private final String TAG = "UserModel";
	
	@Override
	public void sendRequest(Req req) {
		// Stored before sending so req is already set when the reply is dispatched.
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
		// IDs not listed leave bean null, so null is returned.
		switch (req.reqID) {
		case 12547:
		case 12567:
		case 12568:
		case 12569:
		case 12550:
		case 12551:
		case 12552:
		case 12553:
		case 12560:
		case 12561: {
			bean = (BaseDataBean) new CommonModelBean().translate(res.response);
			break;
		}
		case 12548: {
			bean = (BaseDataBean) new DriverIndexBean().translate(res.response);
			break;
		}
		case 12593: {// 消息列表
			bean = (BaseDataBean) new MessageListBean().translate(res.response);
			break;
		}
		case 12594: {// 消息内容
			bean = (BaseDataBean) new MessageViewBean().translate(res.response);
			break;
		}
		case 12546: {// 登录
			// Times only the login translation and writes the elapsed milliseconds to the error
			// log.
			long t = System.currentTimeMillis();
			
			bean = (BaseDataBean) new LoginInfoBean().translate(res.response);
			
			Log.e("UserModel tran costTime", ""
					+ (System.currentTimeMillis() - t));
			break;
		}
		case 12610: {// 获取分享url
			bean = (BaseDataBean) new ShareUrlBean().translate(res.response);
			break;
		}
		case 12595: {// 获取司机个人信息
			bean = (BaseDataBean) new DriverUserInfoBean().translate(res.response);
			break;
		}
		case 12601: {// 反馈留言列表
			FeedbackListBean feedbackBean = new FeedbackListBean();
			// Named "feedList" here and for shipper ID 8487; set before translate.
			feedbackBean.setListName("feedList");
			bean = (BaseDataBean) feedbackBean.translate(res.response);
			break;
		}
		case 12597: {// 提现记录
			bean = (BaseDataBean) new WithDrawBean().translate(res.response);
			break;
		}
		case 12549: {// 货源搜索
			bean = (BaseDataBean) new DriverCargoBean().translate(res.response);
			break;
		}
		case 12600: {// 消费回款日志
			bean = (BaseDataBean) new BalanceListBean().translate(res.response);
			break;
		}
		case 12609: {// 获取积分日志
			bean = (BaseDataBean) new ScoreListBean().translate(res.response);
			break;
		}
		}
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}

	@Override
	public Object shipper(Res res) {
		BaseDataBean bean = null;
		switch (req.reqID) {
		case 8450:
		case 8451:
		case 8453:
		case 8454:
		case 8455:	
		case 8456:	
		case 8457:	
		case 8464:	
		case 8465:
		case 8469:{
			bean = (BaseDataBean) new CommonModelBean().translate(res.response);
			break;
		}
		case 8452: {// 个人资料
			bean = (BaseDataBean) new ShipperInfoBean().translate(res.response);
			break;
		}
		case 8483: {// 消息列表
			bean = (BaseDataBean) new MessageListBean().translate(res.response);
			break;
		}
		case 8484: {// 消息内容
			bean = (BaseDataBean) new MessageViewBean().translate(res.response);
			break;
		}
		case 8502: {// 获取分享url
			bean = (BaseDataBean) new ShareUrlBean().translate(res.response);
			break;
		}
		case 8485: {// 优惠券列表
			bean = (BaseDataBean) new ShipperCouponListBean().translate(res.response);
			break;
		}
		case 8487: {// 留言列表
			FeedbackListBean feedbackBean = new FeedbackListBean();
			feedbackBean.setListName("feedList");
			bean = (BaseDataBean) feedbackBean.translate(res.response);
			break;
		}
		case 8486: {// 消费回款日志
			bean = (BaseDataBean) new BalanceListBean().translate(res.response);
			break;
		}
		case 8480: {// 换取积分日志
			bean = (BaseDataBean) new ScoreListBean().translate(res.response);
			break;
		}
		case 8498: {// 获取主营业务列表
			ShipperTypeListBean shipperTypeBean = new ShipperTypeListBean();
			shipperTypeBean.setListName("typeList");
			bean = (BaseDataBean) shipperTypeBean.translate(res.response);
			break;
		}
		case 8499: {// 获取货物类型列表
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
	 * Decrypts with ClassUnits, then URL-decodes twice as GBK, e.g. "%2541" becomes "%41", then
	 * "A"; '+' becomes a space at each pass. Returns null when the result is not a JSON object.
	 */
	protected JSONObject decode(String response){
		String decodeString = ClassUnits.decode(response);
		try {
			// Input must be validly percent-encoded at both passes; a malformed escape throws
			// IllegalArgumentException, which is not caught here.
			decodeString = URLDecoder.decode(URLDecoder.decode(decodeString,"GBK"),"GBK");
		} catch (UnsupportedEncodingException e) {
			// Only reached for this exception; decodeString then keeps the ClassUnits output,
			// which is parsed without URL-decoding.
			e.printStackTrace();
		}
		
		JSONObject json = null;
		try {
			json = new JSONObject(decodeString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
