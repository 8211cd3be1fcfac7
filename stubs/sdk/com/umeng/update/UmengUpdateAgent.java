// Stand-in for the Umeng update service: the newest versionCode comes from the system property umeng.update.versionCode;
// a newer version gets a plain toast as the service's prompt.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UmengUpdateAgent {
    /** updateStatus values: a newer version exists, or none does. */
    private static final int STATUS_UPDATE = 0;
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Compares the app's versionCode with the newest one and reports to the listener on the main thread;
     * for a newer version it also shows its own prompt, as the real service does.
     */
    public static void update(final Context context) {
        Integer newest = Integer.getInteger("umeng.update.versionCode");
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        final boolean newer = newest != null && newest > current;
        final UpdateResponse response = new UpdateResponse();
        response.version = newer ? String.valueOf(newest) : "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(newer ? STATUS_UPDATE : STATUS_NO_UPDATE, response);
                }
                if (newer) {
                    Toast.makeText(context, "A new version is out: " + response.version, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
