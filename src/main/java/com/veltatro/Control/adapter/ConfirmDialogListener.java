/*
 * Positive-button handler for the order confirm dialog, carrying the status and cargo id captured
 * when the dialog was built.
 */
package com.veltatro.Control.adapter;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final OrderListAdapter adapter;
	int orderStatus;
	String cargoId;

	public ConfirmDialogListener(OrderListAdapter adapter, int orderStatus, String cargoId) {
		this.adapter = adapter;
		this.orderStatus = orderStatus;
		this.cargoId = cargoId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Status 5 goes to the pay listener and status 1 to the cancel listener. Any other status,
		// or a missing listener, only dismisses the dialog.
		if (orderStatus == 5) {
			if (adapter.payListener != null) {
				adapter.payListener.onPay(cargoId);
			}
		} else if (orderStatus == 1) {
			if (adapter.cancelListener != null) {
				adapter.cancelListener.onCancelRequest(cargoId);
			}
		}
		dialog.dismiss();
	}

}
