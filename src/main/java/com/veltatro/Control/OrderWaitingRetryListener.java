/*
 * Dialog button handler that resumes waiting by calling continueWaiting on the order-waiting
 * activity, whatever button fired it.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

class OrderWaitingRetryListener implements DialogInterface.OnClickListener {

    final OrderWaitingActivity activity;


    OrderWaitingRetryListener(OrderWaitingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.continueWaiting();
    }
}
