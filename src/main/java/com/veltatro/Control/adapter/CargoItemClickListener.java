/*
 * Toggles one row's entry in CargoServiceAdapter.selected, where an absent key counts as
 * unselected, then rebinds that row so bindItem swaps its image and colour. position is the one
 * captured at bind time.
 */
package com.veltatro.Control.adapter;

import android.view.View;

import com.business.model.bean.CargoServiceBean;

class CargoItemClickListener implements View.OnClickListener {

	final CargoServiceAdapter owner;

	int position;
	CargoServiceBean bean;

	public CargoItemClickListener(CargoServiceAdapter owner, int position, CargoServiceBean bean) {
		this.owner = owner;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {

		boolean select = this.owner.selected.get(position, false);
		this.owner.selected.put(position, !select);
		this.owner.notifyItemChanged(position);
	}
}
