/*
 * When the call button is tapped in normal mode, passes the bound driver bean to the adapter's
 * DriverSelectListener. The listener is read at tap time, and a null listener does nothing.
 */
package com.veltatro.Control.adapter;

import android.view.View;

import com.business.model.bean.shipper.ShipperDriverListItemBean;

class DriverSelectClickListener implements View.OnClickListener {

	final DriverListAdapter owner;

	ShipperDriverListItemBean bean;

	public DriverSelectClickListener(DriverListAdapter owner, ShipperDriverListItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {

		if (owner.driverSelectListener != null) {
			owner.driverSelectListener.onDriverSelected(bean);
		}
		
	}

}
