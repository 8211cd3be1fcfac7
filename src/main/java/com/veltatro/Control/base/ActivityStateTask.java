/*
 * Runnable that shows or hides the given activity's loading indicator, using the flag fixed at
 * construction.
 */
package com.veltatro.Control.base;

class ActivityStateTask implements Runnable {

	final boolean show;
	final BaseActivity activity;

	ActivityStateTask(BaseActivity activity, boolean show) {
		this.activity = activity;
		this.show = show;
	}

	@Override
	public void run() {
		activity.showLoading(show);
	}
}
