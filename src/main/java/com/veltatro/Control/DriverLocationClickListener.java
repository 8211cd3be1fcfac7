/*
 * Click handler that asks the driver-location screen to show its cancel reasons; the activity does
 * all the work.
 */
package com.veltatro.Control;

import android.view.View;

class DriverLocationClickListener implements View.OnClickListener {

    final DriverLocationActivity activity;


    DriverLocationClickListener(DriverLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.showCancelReasons();
    }
}
