package com.veltatro.Control.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

/**
 * Confirm handler for the rating dialog: it reports the cargo id with the bar's rating, truncated
 * to whole stars, and then closes the dialog.
 */
class RatingConfirmListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final String cargoId;
	final RatingBar ratingBar;
	final Dialog dialog;

	RatingConfirmListener(OrderListAdapter adapter, String cargoId, RatingBar ratingBar, Dialog dialog) {
		this.adapter = adapter;
		this.cargoId = cargoId;
		this.ratingBar = ratingBar;
		this.dialog = dialog;
	}
		
	@Override
	public void onClick(View v) {
		if (adapter.rateListener != null) {
			// The cast truncates, so 3.5 stars is reported as 3. The dialog closes even when no
			// listener is set.
			adapter.rateListener.onRated(cargoId, (int) ratingBar.getRating());
		}
		dialog.dismiss();
	}

}
