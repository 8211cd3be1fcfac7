/*
 * Runnable that logs out by blanking the stored phone and password preferences, then opens
 * LoginActivity with the flag set to true.
 */
package com.veltatro.Control;

import com.veltatro.Control.base.AppUtils;
import com.veltatro.util.PreferenceUtils;

class HomeLogoutRunnable implements Runnable {

    final HomeActivity activity;


    HomeLogoutRunnable(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PreferenceUtils.putString("global_key_phone", "");
        PreferenceUtils.putString("global_key_password", "");
        AppUtils.startActivity(activity, LoginActivity.class, true);
    }
}
