/*
 * Negative-button handler for the order confirm dialog; it only closes the dialog and notifies no
 * listener.
 */
package com.veltatro.Control.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final OrderListAdapter adapter;
	
	CancelDialogListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
