/*
 * Runnable that shows the loading indicator, then requests the user's profile through
 * UserApi.getUserInfo.
 */
package com.veltatro.Control;

import com.veltatro.api.UserApi;

class MyInfoRunnable implements Runnable {

    final MyInfoActivity activity;


    MyInfoRunnable(MyInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.showLoading(true);
        UserApi.getUserInfo(activity);
    }
}
