/*
 * Forwards screen-on, screen-off and user-present broadcasts to the screenStateListener field of a
 * NetworkReceiver hub, and ignores every other action.
 */
package com.veltatro.Control.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenActionReceiver extends BroadcastReceiver {
    private String action = null;
    final NetworkReceiver hub;

    ScreenActionReceiver(NetworkReceiver hub) {
        this.hub = hub;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();

        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // The listener is read on each broadcast, so it must be set on the hub before these
            // actions arrive or the call throws NullPointerException.
            hub.screenStateListener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            hub.screenStateListener.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            hub.screenStateListener.onUserPresent();
        }
    }
}
