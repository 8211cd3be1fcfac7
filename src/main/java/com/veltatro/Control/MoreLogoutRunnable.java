/*
 * Logs out from the More screen by blanking the stored phone and password, then opens
 * LoginActivity through startActivityClearTop; unlike HomeLogoutRunnable it uses the clear-top
 * call and passes false first.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;
import com.veltatro.util.PreferenceUtils;

class MoreLogoutRunnable implements Runnable {

    final MoreActivity activity;


    MoreLogoutRunnable(MoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PreferenceUtils.putString("global_key_phone", "");
        PreferenceUtils.putString("global_key_password", "");
        AppUtils.startActivityClearTop(activity, LoginActivity.class, false,
                true);
    }
}
