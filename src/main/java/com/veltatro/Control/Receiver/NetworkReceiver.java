package com.veltatro.Control.Receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a ScreenActionReceiver for the screen broadcasts, which the manifest cannot declare, and
 * hands them to the listener set with setListener.
 */
public class NetworkReceiver {
    private Context context;
    private ScreenActionReceiver screenActionReceiver;
    ScreenStateListener screenStateListener;

    public NetworkReceiver(Context context) {
        this.context = context;
        screenActionReceiver = new ScreenActionReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenActionReceiver, filter);
    }

    public void setListener(ScreenStateListener listener) {
        screenStateListener = listener;
    }

    public void unregister() {
        context.unregisterReceiver(screenActionReceiver);
    }
}
