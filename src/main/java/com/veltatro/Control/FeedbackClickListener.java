/*
 * Click handler that dials the service hotline from AppConfig.serviceHotline, so it needs no state
 * from the feedback activity.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;

class FeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;


    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        AppUtils.callPhone(activity, AppConfig.serviceHotline);
    }
}
