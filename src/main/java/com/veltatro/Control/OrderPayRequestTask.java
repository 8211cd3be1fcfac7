/*
 * Runnable that turns on the loading indicator, then sends the pay request for the activity's
 * cargoId with the fixed argument 2, read when it runs.
 */
package com.veltatro.Control;

import com.veltatro.api.CargoApi;

class OrderPayRequestTask
        implements Runnable {

    final OrderPayActivity activity;

    OrderPayRequestTask(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading(true);
        CargoApi.payCargo(activity, activity.cargoId, 2);
    }

}
