/*
 * Reuses ShipperCargoListBean parsing unchanged; its translate(JSONObject) returns a
 * ShipperCargoListBean, not this subclass.
 */
package com.business.model.bean.driver;

import com.business.model.bean.shipper.ShipperCargoListBean;

/**
 * 货运bean 
 * @Title: DriverCargoListBean
 * @Description:货运列表
 */
public class DriverCargoListBean extends ShipperCargoListBean {
	
	
	public DriverCargoListBean()
	{
		
	}
}
