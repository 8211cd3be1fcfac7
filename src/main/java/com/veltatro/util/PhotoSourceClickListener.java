/*
 * Turns the choice made in the avatar-source dialog into an activity start. The camera is told to
 * write its picture to a fixed file, and the gallery picker is limited to images. Any other item
 * does nothing.
 */
package com.veltatro.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.veltatro.Control.base.AppConfig;

import java.io.File;

/**
 * Picks the avatar source: item 0 takes a photo into AppConfig.imageDir/photoName (request 2),
 * item 1 picks an image from the gallery (request 1).
 */
class PhotoSourceClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PhotoSourceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // 拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera saves the full picture to this file instead of
            // returning a thumbnail in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(AppConfig.imageDir, AppConfig.photoName)));
            activity.startActivityForResult(intent, 2);
        } else if (which == 1) {
            // 相册
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 1);
        }
    }
}
