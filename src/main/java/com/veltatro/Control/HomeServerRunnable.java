package com.veltatro.Control;

import android.os.Looper;

import com.veltatro.Control.base.BaseApplication;
import com.veltatro.util.NetworkUtils;

/**
 * Runnable for a background thread that, in production builds only, gives the thread a Looper and
 * starts asynchronous host resolution for the home activity.
 */
class HomeServerRunnable implements Runnable {

    final HomeActivity activity;


    HomeServerRunnable(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        if (BaseApplication.isProduction) {
            Looper.prepare();
            NetworkUtils.resolveHostAsync(activity, "api.freight.example");
            // Looper.loop blocks this thread and processes its messages until the looper quits.
            Looper.loop();
        }
    }
}
