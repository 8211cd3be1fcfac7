package com.veltatro.Control;

import android.os.Looper;

import com.veltatro.util.NetworkUtils;

/**
 * Runnable for a background thread that prepares a Looper, starts asynchronous host resolution for
 * the splash activity, and then blocks in Looper.loop, with no production check.
 */
class SplashServerRunnable implements Runnable {

    final SplashActivity activity;


    SplashServerRunnable(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Looper.prepare();
        NetworkUtils.resolveHostAsync(activity, "api.freight.example");
        Looper.loop();
    }
}
