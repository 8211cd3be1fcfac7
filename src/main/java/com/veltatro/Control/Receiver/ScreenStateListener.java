/*
 * Callbacks ScreenActionReceiver invokes for screen on, screen off and the user-present broadcast.
 */
package com.veltatro.Control.Receiver;

public interface ScreenStateListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
