/*
 * Runnable posted after a session error. It clears the stored phone and password, then opens the
 * login screen from the recorded current activity and finishes that activity.
 */
package com.veltatro.Control.base;

import com.veltatro.Control.LoginActivity;
import com.veltatro.util.PreferenceUtils;

class LogoutRedirectTask implements Runnable {
	final BaseHttpControlActivity activity;

	LogoutRedirectTask(BaseHttpControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PreferenceUtils.putString("global_key_phone", "");
		PreferenceUtils.putString("global_key_password", "");

		AppUtils.startActivity(activity.currentActivity, LoginActivity.class, true);

	}
}
