/*
 * Image helpers for an avatar flow and for shrinking bitmaps. showAvatarPicker names the photo
 * file and offers two photo sources. cropImage asks the system crop activity for a 300 by 300
 * square. The decode helpers downsample by a whole-number factor, then lower JPEG quality in steps
 * of 10 until the encoded size fits a KB limit. saveBitmapAsJpeg writes at a fixed quality of 75.
 */
package com.veltatro.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.veltatro.Control.base.AppConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageUtils {

    public static void showAvatarPicker(Activity activity) {
        // The random part is added to the millisecond count as a number before .jpg is appended,
        // for example 1000 ms and 5 give 1005.jpg; the name replaces the shared AppConfig value on
        // every call.
        AppConfig.photoName = System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg";
        new AlertDialog.Builder(activity).setTitle("设置头像...").setTitle("图片来源")
                .setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"}, new PhotoSourceClickListener(activity)).show();
    }

    public static void cropImage(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // return-data asks for the cropped bitmap to be put in the result intent.
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The result comes back to the activity's onActivityResult with request code 3.
        activity.startActivityForResult(intent, 3);
    }


    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String strFilePath) {
        boolean result = false;
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(strFilePath));
            // An IOException is printed and the method returns the result held at that point:
            // false if opening failed, or the compress result if flushing or closing failed.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Bitmap loadScaledBitmap(String filePath, int max_size) {
        int scale = 1;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; it returns a null bitmap, which is
        // replaced below.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;

        float width = opts.outWidth;
        float height = opts.outHeight;

        // Landscape images are scaled against 480 wide and portrait ones against 800 tall, with
        // truncation: 1920 by 1080 gives 4, and 1080 by 1920 gives 2 from 2.4. Square images keep
        // a scale of 1.
        if (width > height && width > 480f) {
            scale = (int) (opts.outWidth / 480f);
        } else if (width < height && height > 800f) {
            scale = (int) (opts.outHeight / 800f);
        }

        if (scale <= 0) {
            scale = 1;
        }
        // The decoder divides both sides by inSampleSize and rounds it down to a power of 2, so 6
        // decodes like 4.
        opts.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(filePath, opts);

        //------------compress: make sure that less than max_size----------------//
        return compressToSize(bitmap, max_size);
    }

    /**
     * The loop starts from a quality-100 encoding, so a bitmap already within max_size is decoded
     * from those bytes unchanged in quality.
     */
    private static Bitmap compressToSize(Bitmap bitmap, int max_size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Lowers JPEG quality by 10 per round until the size in whole KB, rounded down, is at most
        // max_size or the quality is 0; 2047 bytes counts as 1 KB. The decoded result keeps the JPEG loss.
        while (baos.toByteArray().length / 1024 > max_size && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // A new bitmap is decoded from the final bytes; the input bitmap is not recycled here.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, null);
    }

    /**
     * Follows the same steps as loadScaledBitmap followed by compressToSize, but starts from an
     * in-memory bitmap: encode, downsample, then re-encode.
     */
    public static Bitmap compressAndDecodeBitmap(Bitmap bmp, int desireSizeInKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The size is in whole KB, so this applies from 1,049,600 bytes upward, and the bitmap is
        // then re-encoded once at quality 50 before any downsampling.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes this stream, which is why a fresh stream over the same bytes is
        // built before the real decode.
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inJustDecodeBounds = false;

        int scale = 1;
        // The dimensions come from the encoded bytes and equal bmp's own size; the thresholds and
        // truncation are the same as in loadScaledBitmap.
        float width = options.outWidth;
        float height = options.outHeight;

        if (width > height && width > 480f) {
            scale = (int) (options.outWidth / 480f);
        } else if (width < height && height > 800f) {
            scale = (int) (options.outHeight / 800f);
        }

        if (scale <= 0) {
            scale = 1;
        }

        options.inSampleSize = scale;

        inputStream = new ByteArrayInputStream(baos.toByteArray());
        bmp = BitmapFactory.decodeStream(inputStream, null, options);

        //------------compress: make sure that less than desireSizeInKb----------------//
        baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // The loop stops once the size in whole KB is at most desireSizeInKb or the quality
        // reaches 0; at quality 0 the bytes may still exceed the limit.
        while (baos.toByteArray().length / 1024 > desireSizeInKb && quality > 0) {
            baos.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        inputStream = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, null);
    }
}
