/*
 * Reacts to a pushed message string by parsing it as PushCargoBean and branching on its action.
 * Most actions pass a bean straight to the inherited Response, some after setting a push-specific
 * reqID. pushCargo and updateTruckType instead reuse the given Req for a follow-up request, whose
 * reply OrderModel.driver or CarModel.shipper parses. Any other action does nothing.
 */
package com.business.model.pushModel;

import com.business.model.BusinessType;
import com.business.model.bean.HoldCargoBean;
import com.business.model.bean.PayCargoBean;
import com.business.model.bean.PushAddCargoBean;
import com.business.model.bean.PushCargoBean;
import com.business.model.bean.UpdateCargoStatusBean;
import com.business.model.carModel.CarModel;
import com.business.model.orderModel.OrderModel;
import com.business.network.Processor;
import com.business.network.bean.Req;

import org.json.JSONException;

public class PushModel extends OrderModel {

	public void sendRequest(Req req,String response) throws JSONException{
		// Stored first so that driver, which switches on this.req, sees the cargo-view ID set
		// below; both names refer to the same Req object.
		this.req = req;
		PushCargoBean cargoBean = (PushCargoBean) new PushCargoBean().translate(response);
		// action must be non-null, because every branch calls equals on it.
		if(cargoBean.action.equals("pushCargo")){
			
			req.method = "=getCargoView";
			req.params.put("cargoId", cargoBean.cargoId);
			req.reqID = BusinessType.REQ_TYPE_DRIVER_CARGOVIEW;
			// The url is appended to, not replaced, so the Req must arrive holding the base URL; a
			// Req sent here twice would carry the method twice.
			req.url += req.method;
			Processor.sendRequest(req, this);
		}else if(cargoBean.action.equals("payCargo")){
			Response(new PayCargoBean().translate(response));
		}else if(cargoBean.action.equals("holdCargo")){
			HoldCargoBean holdBean = (HoldCargoBean) new HoldCargoBean().translate(response);
			holdBean.reqID = BusinessType.REQ_TYPE_SHIPPER_PUSH_HOLDCARGO;
			Response(holdBean);
		}else if(cargoBean.action.equals("appraiseCargo")
				||cargoBean.action.equals("receiveCargo")
				||cargoBean.action.equals("arriveCargo")){
			
			Response(cargoBean);
		}else if(cargoBean.action.equals("updateCargoStatus")){
			UpdateCargoStatusBean statusBean = (UpdateCargoStatusBean) new UpdateCargoStatusBean().translate(response);
			statusBean.reqID = BusinessType.REQ_TYPE_DRIVER_PUSH_UPDATECARGOSTATUS;
			Response(statusBean);
		}else if(cargoBean.action.equals("kickOut")){
			cargoBean.reqID = BusinessType.REQ_TYPE_SHIPPER_PUSH_KICKOUT;
			Response(cargoBean);
		}else if(cargoBean.action.equals("updateTruckType")){
			
			req.method = "=getTruckType";
			req.reqID = BusinessType.REQ_TYPE_SHIPPER_TRUCKTYPE;
			req.url += req.method;
			// CarModel.shipper parses this reply as TruckTypeListBean. The new model gets this
			// model's mOnAsyncHttpResponse, and its inherited sendRequest stores req on it.
			CarModel carModel = new CarModel();
			carModel.setOnAsyncHttpResponse(mOnAsyncHttpResponse);
			carModel.sendRequest(req);
		}else if(cargoBean.action.equals("addCargo")){
			PushAddCargoBean addBean = (PushAddCargoBean) new PushAddCargoBean().translate(response);
			addBean.reqID = BusinessType.REQ_TYPE_SHIPPER_PUSH_ADDCARGO;
			Response(addBean);
		}else if(cargoBean.action.equals("cancelCargo")){
			cargoBean.reqID = BusinessType.REQ_TYPE_SHIPPER_PUSH_CANCELCARGO;
			Response(cargoBean);
		}
	}
}
