/*
 * Runnable that wraps a single AppUtils.finishToRoot call on OrderDetailActivity, so closing the
 * screen can be posted to a handler.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class OrderDetailFinishTask
        implements Runnable {

    final OrderDetailActivity activity;

    OrderDetailFinishTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.finishToRoot(activity, true);
    }

}
