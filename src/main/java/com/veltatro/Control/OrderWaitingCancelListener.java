/*
 * Click handler that only delegates to OrderWaitingActivity.showCancelDialog, so the confirmation
 * step stays in the activity.
 */
package com.veltatro.Control;

import android.view.View;

class OrderWaitingCancelListener
        implements View.OnClickListener {

    final OrderWaitingActivity activity;

    OrderWaitingCancelListener(OrderWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }

}
