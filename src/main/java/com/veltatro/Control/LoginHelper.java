package com.veltatro.Control;

import android.text.TextUtils;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.util.PreferenceUtils;
import com.business.so.ClassUnits;

/**
 * The step shared by every successful login, the automatic one on the splash screen and the one
 * on LoginActivity.
 */
class LoginHelper {

    /**
     * Binds the push alias to the stored phone, as MiPushMessageReceiver does after the push
     * registration, so that the pushes for this account arrive.
     */
    static void onLoginSuccess() {
        String phone = PreferenceUtils.getString("global_key_phone", "");
        if (!TextUtils.isEmpty(phone))
            com.xiaomi.mipush.sdk.MiPushClient.setAlias(AppConfig.appContext, ClassUnits.decode(phone), null);
    }
}
