/*
 * Final click handler on the avatar view that opens the avatar picker from ImageUtils for the
 * profile activity.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.util.ImageUtils;

final class MyInfoAvatarClickListener implements View.OnClickListener {

    final MyInfoActivity activity;


    MyInfoAvatarClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ImageUtils.showAvatarPicker(activity);
    }
}
