/*
 * Dialog click handler that passes its stored ForgetPasswordActivity to AppUtils.finishToRoot with
 * true.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

import com.veltatro.Control.base.AppUtils;

class ForgetPasswordOkListener implements DialogInterface.OnClickListener {

    final ForgetPasswordActivity activity;


    ForgetPasswordOkListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog and which are ignored, so every button using this listener makes this same
        // call.
        AppUtils.finishToRoot(activity, true);
    }
}
