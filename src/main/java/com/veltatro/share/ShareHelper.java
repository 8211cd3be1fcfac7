/*
 * Builds and shows a one-key share dialog. share fills an OnekeyShare with the title and content,
 * and with one site URL used as the title link, the site and the share link. It attaches
 * ShareActionListener to report the outcome and ShareButtonClickListener to adjust text per
 * platform. The dialog is then shown on the application context.
 */
package com.veltatro.share;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.R;

public class ShareHelper {
    private static ShareHelper instance = null;

    /**
     * The instance is created on the first call; later calls return the same instance.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }

        return instance;
    }

    public void share(String title, String content, String imageUrl, String siteUrl, String clientMessageText, final ShareCallback callback) {
        // The public path always passes a null invitation code.
        shareInternal(title, content, imageUrl, siteUrl, clientMessageText, null, callback);
    }

    private void shareInternal(String title, String content, final String imageUrl, String siteUrl,
                               final String clientMessageText, String invitationCode, final ShareCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setNotification(R.drawable.ic_notification_app_icon,
                AppConfig.appContext.getResources().getString(
                        R.string.app_name));
        oks.setTitle(title);
        oks.setText(content);
        oks.setTitleUrl(siteUrl);
        oks.setSiteUrl(siteUrl);
        oks.setUrl(siteUrl);
        oks.setUserCode(invitationCode);

        oks.setDialogMode();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setCallback(new ShareActionListener(this, callback));
        // The listener gets this same oks, so it can change the text and image after the user
        // picks a platform.
        oks.setOnShareButtonClickListener(new ShareButtonClickListener(this, clientMessageText, oks, content, imageUrl));

        oks.show(AppConfig.appContext);
    }
}
