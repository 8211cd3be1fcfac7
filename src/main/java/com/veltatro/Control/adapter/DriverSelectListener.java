/*
 * Receives the driver whose row button was tapped in normal mode.
 */
package com.veltatro.Control.adapter;

import com.business.model.bean.shipper.ShipperDriverListItemBean;

public interface DriverSelectListener {
	
	public void onDriverSelected(ShipperDriverListItemBean driver);

}
