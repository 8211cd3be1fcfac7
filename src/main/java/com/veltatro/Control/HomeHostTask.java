/*
 * AsyncTask that resolves the API host name off the main thread, then switches the app to it on
 * the main thread. A non-empty result becomes an https base URL in BaseApplication.baseUrl, and
 * only after that are the network layer and AppInitializer set up again. The order matters:
 * initNetwork has to see the new baseUrl.
 */
package com.veltatro.Control;

import android.os.AsyncTask;

import com.veltatro.Control.base.BaseApplication;
import com.veltatro.api.AppInitializer;
import com.veltatro.util.NetworkUtils;

class HomeHostTask extends AsyncTask<String, Void, String> {

    final HomeActivity activity;


    HomeHostTask(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    protected String doInBackground(String... params) {
        return resolveServerHost(params);
    }


    @Override
    protected void onPostExecute(String result) {
        applyServerHost(result);
    }


    protected String resolveServerHost(String... params) {
        return NetworkUtils.resolveHost("api.freight.example");
    }


    protected void applyServerHost(String result) {
        // An empty result keeps the current base URL and skips all reinitialisation.
        if (!activity.isEmpty(result)) {
            BaseApplication.baseUrl = "https://" + result;
            activity.app.initNetwork();
            AppInitializer.init(activity);
        }

        super.onPostExecute(result);
    }
}
