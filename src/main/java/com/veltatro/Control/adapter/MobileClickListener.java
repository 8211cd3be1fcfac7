/*
 * Forwards the number captured at bind time to the owner adapter's callback, which is read when
 * tapped. A null callback means nothing happens.
 */
package com.veltatro.Control.adapter;

import android.view.View;

class MobileClickListener implements View.OnClickListener {

	final AddDriverAdapter owner;

	String mobile;

	public MobileClickListener(AddDriverAdapter owner, String mobile) {
		this.owner = owner;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View v) {
		
		if (this.owner.callback != null) {
			this.owner.callback.onMobileClick(this.mobile);
		}
	}
}
