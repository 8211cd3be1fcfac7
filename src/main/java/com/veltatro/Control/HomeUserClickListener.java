/*
 * Click handler for the user area. If either the activity's phone or its password is empty it
 * opens LoginActivity, otherwise MyInfoActivity, so both values must be present to reach the
 * profile.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppUtils;

class HomeUserClickListener implements View.OnClickListener {

    final HomeActivity activity;


    HomeUserClickListener(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.isEmpty(activity.phone)
                || activity.isEmpty(activity.password)) {
            AppUtils.startActivity(activity, LoginActivity.class, false);

        } else {
            AppUtils.startActivity(activity, MyInfoActivity.class, false);
        }
    }
}
