/*
 * Handler that holds its activity only through a weak reference, so the handler itself does not
 * keep the activity reachable.
 */
package com.veltatro.Control.base;

import android.os.Handler;

import java.lang.ref.WeakReference;

class ActivityWeakHandler extends Handler {

	@SuppressWarnings("unused")
	private final WeakReference<BaseActivity> activityRef;

	public ActivityWeakHandler(BaseActivity activity) {
		activityRef = new WeakReference<BaseActivity>(activity);
	}
}
