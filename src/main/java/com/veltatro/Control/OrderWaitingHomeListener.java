/*
 * Dialog button handler on the order-waiting screen that dials the service hotline and leaves the
 * dialog itself untouched.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;

class OrderWaitingHomeListener implements DialogInterface.OnClickListener {

    final OrderWaitingActivity activity;


    OrderWaitingHomeListener(OrderWaitingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.callPhone(activity, AppConfig.serviceHotline);
    }
}
