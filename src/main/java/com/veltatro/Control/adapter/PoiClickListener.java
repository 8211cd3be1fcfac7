/*
 * Hands the POI bound to the row, with the owner's current multiSelect flag, to the owner's
 * listener. A null listener ignores the tap.
 */
package com.veltatro.Control.adapter;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;

class PoiClickListener implements View.OnClickListener {

	final PoiAddressAdapter owner;
	final PoiInfo info;

	PoiClickListener(PoiAddressAdapter adapter, PoiInfo info) {
		this.owner = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {

		if (owner.listener != null) {
			owner.listener.selectAddress(info, owner.multiSelect);
		}

	}

}
