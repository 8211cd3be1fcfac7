/*
 * Runnable that closes the waiting screen through AppUtils.finishToRoot with true, so the close
 * can be scheduled on a handler.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class OrderWaitingFinishTask
        implements Runnable {

    final OrderWaitingActivity activity;

    OrderWaitingFinishTask(OrderWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.finishToRoot(activity, true);
    }

}
