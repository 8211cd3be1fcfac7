/*
 * Runnable that shows the loading indicator, then uploads the image at the path given at
 * construction as the user's face.
 */
package com.veltatro.Control;

import com.veltatro.api.UserApi;

class MyInfoUploadRunnable implements Runnable {

    final MyInfoActivity activity;
    final String imagePath;


    MyInfoUploadRunnable(MyInfoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }


    @Override
    public void run() {
        activity.showLoading(true);
        UserApi.uploadFace(activity, imagePath);
    }
}
