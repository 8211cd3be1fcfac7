/*
 * Forwards ShareSDK's per-platform results to an optional ShareCallback; with a null callback
 * every event is ignored.
 */
package com.veltatro.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.system.text.ShortMessage;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final ShareHelper helper;
    final ShareCallback callback;

    ShareActionListener(ShareHelper helper, ShareCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Completion is not reported for the ShortMessage platform, so an SMS share reaches the
        // callback only through onError or onCancel.
        if (callback != null && !ShortMessage.NAME.equals(platform.getName())) {
            callback.onComplete();
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
