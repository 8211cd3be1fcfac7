/*
 * Update-check callback that always hides the loading indicator and, when the response has an
 * empty version, shows a toast saying the app is already up to date.
 */
package com.veltatro.Control;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreUpdateListener implements UmengUpdateListener {

    final MoreActivity activity;


    MoreUpdateListener(MoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        activity.showLoading(false);
        if (activity.isEmpty(updateInfo.version)) {
            activity.showToast("已是最新版本");
        }
    }
}
