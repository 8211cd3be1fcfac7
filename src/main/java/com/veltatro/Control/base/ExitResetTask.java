/*
 * Timer task that clears the shared back-press flag so the next back press shows the exit hint
 * again.
 */
package com.veltatro.Control.base;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final BaseMapActivity activity;

	ExitResetTask(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseMapActivity.backPressed = false;
	}
}
