/*
 * Click handler that opens AddDriverActivity for a result, tagged with the activity's
 * addDriverRequestCode so the returning result can be matched to this request.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppUtils;

class CommonDriverAddClickListener implements View.OnClickListener {

    final CommonDriverActivity activity;


    CommonDriverAddClickListener(CommonDriverActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        AppUtils.startActivityForResult(activity, AddDriverActivity.class,
                activity.addDriverRequestCode, false);
    }
}
