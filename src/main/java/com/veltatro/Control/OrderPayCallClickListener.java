/*
 * Click handler that passes the activity's driverPhone field to AppUtils.callPhone, reading it at
 * click time so the current value is used.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppUtils;

class OrderPayCallClickListener
        implements View.OnClickListener {

    final OrderPayActivity activity;

    OrderPayCallClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.callPhone(activity, activity.driverPhone);
    }

}
