/*
 * Runnable that moves from the order detail screen to OrdersActivity through
 * AppUtils.startActivityClearTop with both flags true, so the move can be posted for later.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class OrderDetailToOrdersTask
        implements Runnable {

    final OrderDetailActivity activity;

    OrderDetailToOrdersTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.startActivityClearTop(activity, OrdersActivity.class, true, true);
    }

}
