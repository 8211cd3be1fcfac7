/*
 * Turns replies to truck-type, truck-brand and shipper driver requests into bean objects, choosing
 * the bean class from the reqID in the inherited req field. driver and shipper replace
 * OrderModel's versions without calling super. So on a CarModel, any order or user request ID
 * falls through both switches and yields null.
 */
package com.business.model.carModel;

import com.business.model.BusinessType;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.CommonModelBean;
import com.business.model.bean.TruckBrandListBean;
import com.business.model.bean.TruckTypeListBean;
import com.business.model.bean.shipper.ShipperCargoDriverListBean;
import com.business.model.bean.shipper.ShipperDriverListBean;
import com.business.model.bean.shipper.ShipperaddDriverBean;
import com.business.model.orderModel.OrderModel;
import com.business.network.bean.Res;

public class CarModel extends OrderModel {
	@Override
	public Object driver(Res res) {
		BaseDataBean bean = null;
		switch(req.reqID){
			case BusinessType.REQ_TYPE_DRIVER_TRUCKTYPE:{
				bean = (BaseDataBean) new TruckTypeListBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_DRIVER_TRUCKBRAND:{
				bean = (BaseDataBean) new TruckBrandListBean().translate(res.response);
				break;
			}
		}
		// reqID is copied onto the bean only when a case matched; an unlisted ID leaves bean null,
		// and null is returned.
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}

	@Override
	public Object shipper(Res res) {
		BaseDataBean bean = null;
		switch(req.reqID){
			case BusinessType.REQ_TYPE_SHIPPER_TRUCKTYPE:{
				bean = (BaseDataBean) new TruckTypeListBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_DRIVERLIST:{
				bean = (BaseDataBean) new ShipperDriverListBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_ADDDRIVER:{
				bean = (BaseDataBean) new CommonModelBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_QUERYDRIVER:{
				bean = (BaseDataBean) new ShipperaddDriverBean().translate(res.response);
				break;
			}
			case BusinessType.REQ_TYPE_SHIPPER_CARGODRIVERLIST:{
				bean = (BaseDataBean) new ShipperCargoDriverListBean().translate(res.response);
				break;
			}
		}
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}

}
