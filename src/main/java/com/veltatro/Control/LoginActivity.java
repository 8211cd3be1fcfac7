package com.veltatro.Control;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.veltatro.R;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.UserApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.CommonModelBean;
import com.business.so.ClassUnits;
import com.business.model.BusinessType;

/**
 * Login with mobile number and password. On success the session and the encoded credentials are
 * stored, push is bound to the account and the home screen opens anew.
 */
public class LoginActivity extends BaseHttpControlActivity {
    @IocView(id = R.id.edit_phone)
    private EditText phoneEdit;
    @IocView(id = R.id.edit_password)
    private EditText passwordEdit;

    private String loginPhone = "";
    private String loginPassword = "";

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_login);
        showTitle(R.string.label_login);
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {
        showLoading(false);

        CommonModelBean modelBean = (CommonModelBean) returnValue;
        if (modelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_LOGIN) {
            PreferenceUtils.putString("global_key_uid", modelBean.uid);
            PreferenceUtils.putString("global_key_token", modelBean.token);
            // The same form that the automatic login on the splash screen decodes.
            PreferenceUtils.putString("global_key_phone", ClassUnits.encode(loginPhone));
            PreferenceUtils.putString("global_key_password", ClassUnits.encode(loginPassword));
            PreferenceUtils.putBoolean("global_key_encode", true);

            app.initPush();
            LoginHelper.onLoginSuccess();

            // Clear top re-creates the home screen, so it reads the new credentials.
            AppUtils.startActivityClearTop(this, HomeActivity.class, true, true);
        }
    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {
        showLoading(false);
        showToast(errorMsg);
    }

    @Override
    public void handleError(int actionId, String errorMsg) {
        showLoading(false);
        showToastRes(R.string.network_is_slow);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                login();
                break;
            case R.id.text_register:
                AppUtils.startActivity(this, RegisterActivity.class, false);
                break;
            case R.id.text_forget_password:
                AppUtils.startActivity(this, ForgetPasswordActivity.class, false);
                break;
        }
    }

    private void login() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.login_hint_account));
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEdit.requestFocus();
            passwordEdit.setError(getResources().getString(R.string.login_hint_password));
        } else if (phoneEdit.getText().toString().length() != 11) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.hint_phone_error));
        } else if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.network_remind));
        } else {
            loginPhone = phoneEdit.getText().toString();
            loginPassword = passwordEdit.getText().toString();

            showLoading(true);
            UserApi.login(this, loginPhone, loginPassword);
        }
    }

}
