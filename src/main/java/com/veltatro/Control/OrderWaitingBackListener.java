/*
 * Click handler that delegates to the activity's onBackPressed, so this control goes through the
 * same method as the system back key.
 */
package com.veltatro.Control;

import android.view.View;

class OrderWaitingBackListener
        implements View.OnClickListener {

    final OrderWaitingActivity activity;

    OrderWaitingBackListener(OrderWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
