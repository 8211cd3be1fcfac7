package com.veltatro.Control;

import com.veltatro.R;
import com.veltatro.share.ShareCallback;

/**
 * Share callback that reports each outcome (cancel, error or completion) to the user as a toast
 * from the matching string resource, and changes no other screen state.
 */
class ShareResultListener implements ShareCallback {

    final ShareActivity activity;


    ShareResultListener(ShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel() {
        activity.showToast(activity.getString(R.string.share_cancel));
    }


    @Override
    public void onError() {
        activity.showToast(activity.getString(R.string.share_error));
    }


    @Override
    public void onComplete() {
        activity.showToast(activity.getString(R.string.share_completed));
    }
}
