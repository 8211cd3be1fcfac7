/*
 * Maps replies to cargo, order, appraisal, bank and payment requests onto bean classes, choosing
 * by the reqID of the stored req. It overrides UserModel's driver and shipper without calling
 * super, so user-account IDs give null here. For REQ_TYPE_DRIVER_CARGOLIST, its
 * ShipperCargoListBean mapping replaces UserModel's DriverCargoBean. CarModel and PushModel extend
 * this class, and PushModel relies on this driver to parse the cargo view it fetches.
 */
package com.business.model.orderModel;

import com.business.model.BusinessType;
import com.business.model.bean.AlipayParmBean;
import com.business.model.bean.AppraiseViewBean;
import com.business.model.bean.BankListBean;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.CargoServiceListBean;
import com.business.model.bean.CommonModelBean;
import com.business.model.bean.ShipperAppraiseViewBean;
import com.business.model.bean.TruckTypeListBean;
import com.business.model.bean.WaitAppraiseViewBean;
import com.business.model.bean.shipper.CargoViewBean;
import com.business.model.bean.shipper.ShipperCargoListBean;
import com.business.model.bean.shipper.ShipperCargoPositionBean;
import com.business.model.bean.shipper.ShipperPushCargoBean;
import com.business.model.bean.shipper.SipperAddCargoBean;
import com.business.model.userModel.UserModel;
import com.business.network.bean.Res;

public class OrderModel extends UserModel {
	@Override
	public Object driver(Res res) {
		BaseDataBean bean = null;
		switch(req.reqID){
			case BusinessType.REQ_TYPE_DRIVER_CARGOLIST:{
				bean = (BaseDataBean) new ShipperCargoListBean().translate(res.response);
				break;
			}
			// These four driver IDs all parse into CommonModelBean, as do the four shipper IDs
			// grouped at the top of shipper.
			case BusinessType.REQ_TYPE_DRIVER_CONFIRMHOLD:
			case BusinessType.REQ_TYPE_DRIVER_CONFIRMRECEIVE:
			case BusinessType.REQ_TYPE_DRIVER_CONFIRMARRIVE:
			case BusinessType.REQ_TYPE_DRIVER_POSTAPPRAISE:{
				bean = (BaseDataBean) new CommonModelBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_DRIVER_CARGOVIEW:{
				bean = (BaseDataBean) new CargoViewBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_DRIVER_WAITAPPRAISEVIEW:{
				bean = (BaseDataBean) new WaitAppraiseViewBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_DRIVER_APPRAISEVIEW:{
				bean = (BaseDataBean) new AppraiseViewBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_DRIVER_BANKLIST:{
				bean = (BaseDataBean) new BankListBean().translate(res.response);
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
		switch(req.reqID){
			case BusinessType.REQ_TYPE_SHIPPER_PAYORDER:
			case BusinessType.REQ_TYPE_SHIPPER_CANCELORDER:
			case BusinessType.REQ_TYPE_SHIPPER_POSTAPPRAISE:
			case BusinessType.REQ_TYPE_SHIPPER_DELCARGO:{
				bean = (BaseDataBean) new CommonModelBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_CARGOLIST:{
				bean = (BaseDataBean) new ShipperCargoListBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_CARGOVIEW:{
				bean = (BaseDataBean) new CargoViewBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_TRUCKTYPE:{
				bean = (BaseDataBean) new TruckTypeListBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_CARGOPOSITION:{
				bean = (BaseDataBean) new ShipperCargoPositionBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_CARGOSERVICE:{
				// The list name "serviceList" is set before translate is called; UserModel's list
				// beans get "feedList" or "typeList" the same way.
				CargoServiceListBean serviceBean = new CargoServiceListBean();
				serviceBean.setListName("serviceList");
				bean = (BaseDataBean) serviceBean.translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_ADDCARGO:{
				bean = (BaseDataBean) new SipperAddCargoBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_APPRAISEVIEW:{
				bean = (BaseDataBean) new ShipperAppraiseViewBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_ALIPAYPARM:{
				// Unlike every other case, this one reads res.Encryption instead of res.response
				// and runs it through UserModel.decode. translate then receives the resulting
				// JSONObject, which is null when parsing failed.
				bean = (BaseDataBean) new AlipayParmBean().translate(decode(res.Encryption));
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_PUSHCARGO:{
				bean = (BaseDataBean) new ShipperPushCargoBean().translate(res.response);
				break;
			}
		}
		// Only a matched case yields a bean and gets its reqID; any other ID returns null.
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}
	
}
