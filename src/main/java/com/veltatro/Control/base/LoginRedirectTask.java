/*
 * Runnable posted after a session error in a fragment; it opens the login screen and finishes the
 * host activity.
 */
package com.veltatro.Control.base;

import com.veltatro.Control.LoginActivity;

class LoginRedirectTask implements Runnable {

	final BaseFragment fragment;
	final BaseControlActivity activity;

	LoginRedirectTask(BaseFragment fragment, BaseControlActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void run() {
		AppUtils.startActivity(activity, LoginActivity.class, true);
	}
}
