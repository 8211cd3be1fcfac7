/*
 * Parses driver and shipper position-report replies into CommonModelBean, and hands out one lazily
 * created shared instance. Every caller of getInstance gets the same object, so its req field
 * holds whichever request was sent through it last. driver and shipper switch on that reqID.
 */
package com.business.model.locationModel;

import com.business.model.BusinessType;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.CommonModelBean;
import com.business.model.userModel.UserModel;
import com.business.network.bean.Res;

public class LocationModel extends UserModel {
	private static LocationModel 	locationModel;
	public static synchronized LocationModel getInstance(){
		if(locationModel==null){
			locationModel = new LocationModel();
			return locationModel;
		}else
			return locationModel;
	}

	@Override
	public Object driver(Res res) {
		BaseDataBean bean = null;
		switch(req.reqID){
			case BusinessType.REQ_TYPE_DRIVER_POSITION:{
				bean = (BaseDataBean) new CommonModelBean().translate(res.response);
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
			case BusinessType.REQ_TYPE_SHIPPER_POSITION:{
				bean = (BaseDataBean) new CommonModelBean().translate(res.response);
				break;
			}
		}
		if(bean!=null)
			bean.reqID = req.reqID;
		return bean;
	}

	
}
