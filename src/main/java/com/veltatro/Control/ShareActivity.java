/*
 * Share screen. loadData requests the share link and image, and handleSuccess stores them in
 * AppConfig when the response code is 0. onKeyShare passes them, with the title and content
 * strings, to ShareHelper and reports through ShareResultListener. ShareSDK is stopped when the
 * activity is destroyed.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.api.UserApi;
import com.veltatro.share.ShareHelper;
import com.business.model.bean.ShareUrlBean;

/**
 * 分享
 */
public class ShareActivity extends BaseHttpControlActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_share);
        showTitle(R.string.share_title);
    }

    @Override
    public void onNetworkUnavailable() {
        showToast(getResources().getString(R.string.network_remind));
    }

    @Override
    public void loadData() {
        showLoading(true);
        UserApi.getShareUrl(this);
    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {
        showLoading(false);
        ShareUrlBean modelBean = (ShareUrlBean) returnValue;
        if (Integer.parseInt(modelBean.code) == 0) {
            // Stored in static config, so the values remain for later shares anywhere in the app.
            AppConfig.shareUrl = modelBean.url;
            AppConfig.shareImageUrl = modelBean.img;
        }
    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {
        showLoading(false);
        showToast(errorMsg);
    }

    @Override
    public void handleError(int actionId, String errorMsg) {
        showLoading(false);
        // Request errors show a fixed message instead of the server text shown by handleFailure.
        showToastRes(R.string.request_exception_tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ShareSDK.stopSDK(this);
    }

    public void onKeyShare(View view) {
        if (isNetworkAvailable()) {
            // Uses whatever AppConfig holds at click time: the last successful response, or older
            // values if the request has not yet returned.
            ShareHelper.getInstance().share(
                    getString(R.string.share_remind),
                    "",
                    AppConfig.shareImageUrl,
                    AppConfig.shareUrl,
                    getString(R.string.share_content) + Uri.parse(AppConfig.shareUrl),
                    new ShareResultListener(this));
        } else {
            showToast(getResources().getString(R.string.network_remind));
        }
    }

}
