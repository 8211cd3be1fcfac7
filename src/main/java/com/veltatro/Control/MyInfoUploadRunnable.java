package com.veltatro.Control;

import com.veltatro.api.UserApi;

class MyInfoUploadRunnable implements Runnable {

    final MyInfoActivity activity;
    final String text;


    MyInfoUploadRunnable(MyInfoActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }


    @Override
    public void run() {
        activity.showLoading(true);
        UserApi.uploadFace(activity, text);
    }
}
