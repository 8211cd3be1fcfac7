package com.veltatro.Control;

import com.veltatro.Control.Receiver.NetworkStateListener;

class HomeNetworkListener implements NetworkStateListener {

    final HomeActivity activity;


    HomeNetworkListener(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onNetworkConnected() {
        activity.loadData();
    }


    @Override
    public void onNetworkDisconnected() {
        activity.onNetworkUnavailable();
    }
}
