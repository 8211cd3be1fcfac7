/*
 * Screen-state listener that re-initialises push when the screen turns on, but only once a base
 * URL is set. Screen-off and unlock events are ignored.
 */
package com.veltatro.Control.base;

import android.text.TextUtils;

import com.veltatro.Control.Receiver.ScreenStateListener;

class NetworkEventListener implements ScreenStateListener {

	NetworkEventListener(BaseApplication application) {
		this.application = application;
	}

	final BaseApplication application;

	@Override
	public void onScreenOn() {
		if (!TextUtils.isEmpty(BaseApplication.baseUrl)) 
			application.initPush();
	}

	@Override
	public void onScreenOff() {

	}

	@Override
	public void onUserPresent() {
			
	}
	
}
