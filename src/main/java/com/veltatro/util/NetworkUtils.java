/*
 * Network helpers: a check for whether an active network is available, and host-name resolution.
 * The result of resolution is either returned directly or posted as a Message to a
 * BaseHttpControlActivity's handler. Both resolvers run the DNS lookup on the calling thread.
 */
package com.veltatro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.veltatro.Control.base.BaseHttpControlActivity;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as no network, and so does having no active network.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }

    // Posts 65537 with the resolved address on success, 65538 with an empty string on failure
    public static void resolveHostAsync(BaseHttpControlActivity activity, String host) {
        // The lookup blocks the calling thread. Results reach the caller only through the
        // activity's getHandler.
        if (isNetworkAvailable(activity)) {
            InetAddress address = null;
            String hostAddress = null;
            // Any exception from the lookup, not only UnknownHostException, goes to the failure
            // branch.
            try {
                address = InetAddress.getByName(host);
                hostAddress = address.getHostAddress();
            } catch (Exception ignore) {
                Message msg = Message.obtain();
                msg.what = 65538;
                msg.obj = "";
                activity.getHandler().sendMessage(msg);

                // The early return stops the success message from also being sent, so each call
                // posts exactly one message.
                return;
            }

            Message msg = Message.obtain();
            msg.what = 65537;
            msg.obj = hostAddress;
            activity.getHandler().sendMessage(msg);
        } else {
            // Without a network no lookup is attempted.
            Message msg = Message.obtain();
            msg.what = 65538;
            msg.obj = "";
            activity.getHandler().sendMessage(msg);
        }
    }

    public static String resolveHost(String host) {
        String hostAddress = "";
        try {
            InetAddress address = InetAddress.getByName(host);
            // Only UnknownHostException is caught, which gives an empty string; any other
            // exception reaches the caller.
            hostAddress = address.getHostAddress();
        } catch (UnknownHostException ignore) {
        }

        return hostAddress;
    }
}
