/*
 * Runnable posted by FeedbackTask after its result toast, which unwinds the feedback activity
 * through AppUtils.finishToRoot.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class FeedbackDelayRunnable implements Runnable {

    final FeedbackTask task;


    FeedbackDelayRunnable(FeedbackTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        AppUtils.finishToRoot(task.activity, true);
    }
}
