// Stand-in for ShareSDK's OnekeyShare: hands the title, text and link to Android's share sheet (ACTION_SEND chooser).
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    /** The one platform here: whatever the user picks in Android's share sheet. */
    private static final String SHARE_SHEET = "ShareSheet";
    private static final int ACTION_SHARE = 1;

    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;
    private PlatformListFakeActivity.OnShareButtonClickListener shareButtonClickListener;

    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int iconResource, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Title and site links are ignored, as are the other empty setters; only setUrl reaches the
     * shared text.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The image is dropped here, while ShareSDK's OnekeyShare attaches it to the share.
     */
    public void setImageUrl(String imageUrl) {
    }

    public void setUserCode(String userCode) {
    }

    public void setDialogMode() {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
        this.shareButtonClickListener = listener;
    }

    /** Lets the share-button listener adjust the share, opens the share sheet, then reports to the callback on the main thread. */
    public void show(Context context) {
        final Platform platform = new Platform(SHARE_SHEET);
        if (shareButtonClickListener != null) {
            List<Object> data = new ArrayList<Object>();
            data.add(platform);
            shareButtonClickListener.onClick(null, data);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url == null || url.isEmpty() ? text : text + "\n" + url);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Throwable failure = null;
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            failure = e;
        }
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    // Success is reported once the chooser opens, whether or not anything is
                    // shared; ShareSDK reports when the chosen platform's share ends.
                    callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    callback.onError(platform, ACTION_SHARE, error);
                }
            }
        });
    }
}
