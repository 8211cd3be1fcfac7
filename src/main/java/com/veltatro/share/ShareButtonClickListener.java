/*
 * Rewrites the text and image of the shared OnekeyShare right after the user picks a platform. SMS
 * gets its own message and an empty image, and every other platform gets the normal content and
 * image.
 */
package com.veltatro.share;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.system.text.ShortMessage;

import java.util.List;

class ShareButtonClickListener implements PlatformListFakeActivity.OnShareButtonClickListener {
    final ShareHelper helper;
    final String clientMessageText;
    final OnekeyShare oks;
    final String content;
    final String imageUrl;

    ShareButtonClickListener(ShareHelper helper, String clientMessageText, OnekeyShare oks, String content, String imageUrl) {
        this.helper = helper;
        this.clientMessageText = clientMessageText;
        this.oks = oks;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view, List<Object> data) {
        // Only the first element is read, and only when it is a Platform; otherwise oks is left
        // unchanged.
        if (data != null && data.size() > 0 && data.get(0) instanceof Platform) {
            Platform platform = (Platform) data.get(0);
            String name = platform.getName();

            if (ShortMessage.NAME.equals(name)) {
                // With no SMS text given, oks keeps whatever text and image it already had, such
                // as the content set by ShareHelper.
                if (clientMessageText != null) {
                    oks.setText(clientMessageText);
                    oks.setImageUrl("");
                }
            } else {
                oks.setText(content);
                // A null or empty imageUrl leaves the image as it was, which may be the empty
                // value set by an earlier SMS click on the same oks.
                if (imageUrl != null && !"".equals(imageUrl)) {
                    // The current time in milliseconds is appended as a query, giving a distinct
                    // URL on each click.
                    oks.setImageUrl(imageUrl + "?time=" + System.currentTimeMillis());
                }
            }
        }
    }
}
