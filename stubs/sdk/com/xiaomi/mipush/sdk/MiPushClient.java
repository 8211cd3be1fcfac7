// Stand-in for the Xiaomi push service's client: registering gives a new regId, reported to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        c_2.sendCommandResult(context, "register", UUID.randomUUID().toString());
    }
}
