/*
 * Runnable that opens OrderDetailActivity for the current cargo. It puts a cargo type of 4 and the
 * activity's cargoId into a Bundle, then starts the screen through
 * AppUtils.startActivityWithBundle with true.
 */
package com.veltatro.Control;

import android.os.Bundle;

import com.veltatro.Control.base.AppUtils;

class OrderPayToDetailTask
        implements Runnable {

    final OrderPayActivity activity;

    OrderPayToDetailTask(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putInt("global_cargo_type", 4);
        bundle.putString("global_cargo_id", activity.cargoId);
        AppUtils.startActivityWithBundle(activity, OrderDetailActivity.class, bundle, true);
    }

}
