/*
 * Runnable that closes the modify-password screen by unwinding it through AppUtils.finishToRoot
 * with the flag set.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;

class ModifyPasswordRunnable implements Runnable {

    final ModifyPasswordActivity activity;


    ModifyPasswordRunnable(ModifyPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        AppUtils.finishToRoot(activity, true);
    }
}
