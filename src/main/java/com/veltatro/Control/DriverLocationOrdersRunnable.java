/*
 * Runnable that opens OrdersActivity through AppUtils.startActivityClearTop with both boolean
 * options true, in the same way as the home runnable.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class DriverLocationOrdersRunnable implements Runnable {

    final DriverLocationActivity activity;


    DriverLocationOrdersRunnable(DriverLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        AppUtils.startActivityClearTop(activity, OrdersActivity.class, true,
                true);
    }
}
