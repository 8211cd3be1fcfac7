/*
 * Runnable that returns to HomeActivity through AppUtils.startActivityClearTop, passing true for
 * both boolean options.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class DriverLocationHomeRunnable implements Runnable {

    final DriverLocationActivity activity;


    DriverLocationHomeRunnable(DriverLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        AppUtils.startActivityClearTop(activity, HomeActivity.class, true,
                true);
    }
}
