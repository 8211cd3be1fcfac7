/*
 * Callback pair that NetReceiver calls when connectivity becomes available or is lost.
 */
package com.veltatro.Control.Receiver;

public interface NetworkStateListener {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
