/*
 * Runnable that reports RESULT_OK to whoever started the add-driver screen, then unwinds that
 * screen through AppUtils.finishToRoot.
 */
package com.veltatro.Control;

import android.app.Activity;

import com.veltatro.Control.base.AppUtils;

class AddDriverFinishRunnable implements Runnable {

    final AddDriverActivity activity;


    AddDriverFinishRunnable(AddDriverActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // The result is set first because it is delivered only when the activity finishes.
        activity.setResult(Activity.RESULT_OK);
        AppUtils.finishToRoot(activity, true);
    }
}
