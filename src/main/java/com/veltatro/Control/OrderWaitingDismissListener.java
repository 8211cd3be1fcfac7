/*
 * Dialog button handler for the waiting screen that only dismisses the dialog, leaving the
 * activity's waiting state untouched.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

class OrderWaitingDismissListener
        implements DialogInterface.OnClickListener {

    final OrderWaitingActivity activity;

    OrderWaitingDismissListener(OrderWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
