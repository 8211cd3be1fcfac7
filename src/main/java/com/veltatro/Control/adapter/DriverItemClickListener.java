/*
 * In edit mode, flips the tapped row's entry in DriverListAdapter.selected, where an absent key
 * counts as unselected. It then rebinds only that row so bindItem redraws its check icon.
 */
package com.veltatro.Control.adapter;

import android.view.View;

import com.business.model.bean.shipper.ShipperDriverListItemBean;

class DriverItemClickListener implements View.OnClickListener {

	final DriverListAdapter owner;

	int position;
	ShipperDriverListItemBean bean;
	
	public DriverItemClickListener(DriverListAdapter owner, int position, ShipperDriverListItemBean bean) {
		this.owner = owner;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		
		boolean select = this.owner.selected.get(position, false);
		this.owner.selected.put(position, !select);
		this.owner.notifyItemChanged(position);
	}

}
