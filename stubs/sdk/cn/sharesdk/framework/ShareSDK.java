// Stand-in for ShareSDK's entry point: the sharing service is not rebuilt, so it needs no start or stop.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void stopSDK(Context context) {
    }
}
