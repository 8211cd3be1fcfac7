/*
 * Shows the image at the "path" extra in a crop view and, on confirm, returns the cropped picture.
 * findViews must run before the image and click listener are set, which is why initData comes
 * before initListeners. Confirming crops the image, compresses it, writes it as a JPEG under
 * AppConfig.imageDir with AppConfig.photoName, and returns that file path with RESULT_OK.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.BaseControlActivity;
import com.veltatro.View.CustomView.cropper.CropImageView;
import com.veltatro.util.ImageUtils;

import java.io.File;

/**
 *图片裁剪Activity
 *
 */
public class CropActivity extends BaseControlActivity implements View.OnClickListener {

    private CropImageView cropImageView;
    private Button confirmButton;

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLayout(R.layout.activity_crop);

        initData();
        initListeners();
        initTitle();
    }

    public void initTitle() {

        // The title is set to an empty string.
        setTitle("");
    }

    public void initData() {
        findViews();
        imagePath = getIntent().getStringExtra("path");
        ImageUtils.loadScaledBitmap(imagePath, 200);
        cropImageView.setImageBitmap(ImageUtils.loadScaledBitmap(imagePath, 200));
    }

    private void findViews() {
        cropImageView = (CropImageView) findViewById(R.id.view_crop_image);
        confirmButton = (Button) findViewById(R.id.btn_crop_convert);
    }

    public void initListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop_convert:
                cropImageView.getCroppedImage();
                // The output path is the same on every confirm, so each save overwrites the
                // previous file.
                final String path = AppConfig.imageDir + File.separator + AppConfig.photoName;
                Bitmap bitmap = ImageUtils.compressAndDecodeBitmap(cropImageView.getCroppedImage(), 200);
                ImageUtils.saveBitmapAsJpeg(bitmap, path);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
