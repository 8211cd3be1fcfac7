package com.veltatro.Control.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Used on the rating dialog's dismiss control; it closes the dialog without reporting a rating.
 */
class DismissClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final Dialog dialog;
	
	DismissClickListener(OrderListAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
		
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
