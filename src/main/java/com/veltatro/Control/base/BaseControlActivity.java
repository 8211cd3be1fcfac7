/*
 * Base activity that adds a rounded-image loader, hides the soft keyboard when the user touches
 * outside the focused text field, shows messages as snackbars on the root layout, and sends users
 * without saved credentials to LoginActivity instead of the requested screen.
 */
package com.veltatro.Control.base;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.veltatro.R;
import com.veltatro.Control.LoginActivity;

public class BaseControlActivity extends BaseActivity {

    protected in.srain.cube.image.ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageLoader();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initImageLoader() {
        in.srain.cube.image.impl.DefaultImageLoadHandler imageOptions = new in.srain.cube.image.impl.DefaultImageLoadHandler(
                this);
        imageOptions.setLoadingResources(R.drawable.image_default_icon);
        imageOptions.setErrorResources(R.drawable.image_default_icon);
        imageOptions.setImageRounded(true, 180.0F);
        imageLoader = in.srain.cube.image.ImageLoaderFactory.create(this, imageOptions);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-down event is checked, and the event is always passed on to super, so
        // the touch still reaches its target after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch on the field's edge counts as outside; e.g. a field at
            // (40, 200) sized 300 by 50 spans x 40 to 340 and y 200 to 250, and a touch at (100,
            // 260) returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public void showToast(String msg) {
        AppUtils.showSnackbar(rootLayout, msg);
    }

    public void showToastRes(int resId) {
        AppUtils.showSnackbar(rootLayout, getResources().getString(resId));
    }

    public void startActivityIfLoggedIn(Class cls) {
        // Both phone and password, read in BaseActivity.onCreate, must be non-empty to count as
        // logged in.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            AppUtils.startActivity(this, LoginActivity.class, false);
        } else {
            AppUtils.startActivity(this, cls, false);
        }
    }

    public void startActivityWithExtrasIfLoggedIn(Class cls, Bundle extras) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            AppUtils.startActivity(this, LoginActivity.class, false);
        } else {
            AppUtils.startActivityWithBundle(this, cls, extras, false);
        }
    }

}
