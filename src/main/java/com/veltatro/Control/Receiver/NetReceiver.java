/*
 * Turns connectivity-change broadcasts into connected or disconnected callbacks on a
 * NetworkStateListener. Availability comes from NetworkUtils.isNetworkAvailable rather than from
 * the intent's extras.
 */
package com.veltatro.Control.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltatro.util.NetworkUtils;

public class NetReceiver extends BroadcastReceiver {
    private NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. With no listener set, the check still runs but nothing is
        // reported.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean available = NetworkUtils.isNetworkAvailable(context);
            if (listener != null) {
                if (available) {
                    listener.onNetworkConnected();
                } else {
                    listener.onNetworkDisconnected();
                }
            }
        }
    }
}
