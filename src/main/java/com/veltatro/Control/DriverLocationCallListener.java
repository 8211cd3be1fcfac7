/*
 * Click handler that dials the number in the activity's driverPhone field, which is read at click
 * time rather than at construction.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppUtils;

class DriverLocationCallListener implements View.OnClickListener {

    final DriverLocationActivity activity;


    DriverLocationCallListener(DriverLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        AppUtils.callPhone(activity, activity.driverPhone);
    }
}
