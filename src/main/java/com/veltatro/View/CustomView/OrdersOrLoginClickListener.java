/*
 * Opens the orders screen when a phone number and a password are both stored in preferences;
 * otherwise it opens the login screen.
 */
package com.veltatro.View.CustomView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.OrdersActivity;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.util.PreferenceUtils;

public class OrdersOrLoginClickListener implements View.OnClickListener {
    private Activity activity;

    public OrdersOrLoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A value that is missing or empty for either key sends the user to login.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("global_key_phone", ""))
                && !TextUtils.isEmpty(PreferenceUtils.getString("global_key_password", ""))) {
            AppUtils.startActivity(activity, OrdersActivity.class, false);
        } else {
            AppUtils.startActivity(activity, LoginActivity.class, false);
        }
    }
}
