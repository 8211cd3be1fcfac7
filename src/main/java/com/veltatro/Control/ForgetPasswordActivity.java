/*
 * Requests an SMS code for the entered phone number, then resets the password with that code. Both
 * buttons need a network first, and each request shows the loading view until a reply hides it.
 * handleSuccess tells the replies apart by reqID: a code reply starts TimerService for the
 * countdown, and a reset reply shows a dialog that only its confirm button closes. The timer
 * receiver is registered in init, and onDestroy unregisters it and calls the service's cancel
 * request.
 */
package com.veltatro.Control;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veltatro.R;
import com.veltatro.Control.Service.TimerReceiver;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.UserApi;
import com.business.model.bean.CommonModelBean;
import com.business.model.BusinessType;

/**
 * Sets a new password with an SMS code sent to the account's mobile number.
 */
public class ForgetPasswordActivity extends BaseHttpControlActivity {
    @IocView(id = R.id.button_get_code)
    private Button codeButton;
    @IocView(id = R.id.edit_phone)
    private EditText phoneEdit;
    @IocView(id = R.id.edit_code)
    private EditText codeEdit;
    @IocView(id = R.id.edit_password)
    private EditText passwordEdit;
    @IocView(id = R.id.edit_password_repeat)
    private EditText repeatEdit;

    /**
     * Given codeButton in init; it only hears broadcasts with the com.settings.timer action.
     */
    private TimerReceiver timerReceiver = new TimerReceiver();

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_forget_password);
        showTitle(R.string.label_forget_password);

        timerReceiver.setCountdownButton(codeButton);

        registerReceiver(timerReceiver, new IntentFilter("com.settings.timer"));
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {
        // The loading view is hidden for every success, before the kind of request is checked.
        showLoading(false);

        CommonModelBean commonModelBean = (CommonModelBean) returnValue;
        if (commonModelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_SMSCODE) {
            // resetCancel is called before the service starts; onDestroy calls the matching
            // requestCancel.
            TimerService.resetCancel();
            Intent intent = new Intent(this, TimerService.class);
            Bundle bundle = new Bundle();
            // The service receives the value 60 under key_newTime.
            bundle.putInt("key_newTime", 60);
            intent.putExtras(bundle);
            startService(intent);

            showToastRes(R.string.reg_getCode_success);
        } else if (commonModelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_FINDPASSWORD) {
            // The dialog cannot be cancelled, so the only way out is its confirm button, handled
            // by ForgetPasswordOkListener.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.forget_psw_dialog_title)
                    .setMessage(R.string.forget_psw_dialog_content)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new ForgetPasswordOkListener(this))
                    .create().show();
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
        // Errors show a fixed slow-network text; errMsg is not shown.
        showToastRes(R.string.network_is_slow);
    }

    public void onClick(View v) {
        // Without a network, neither button does anything except show a reminder.
        if (isNetworkAvailable()) {
            switch (v.getId()) {
                case R.id.button_get_code:
                    getCode();
                    break;
                case R.id.button_submit:
                    submit();
                    break;
            }
        } else {
            showToast(getResources().getString(R.string.network_remind));
        }
    }

    private void getCode() {
        // An empty field is reported first; after that, exactly 11 characters are required, so a
        // 10-digit entry gets hint_phone_error.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.forget_psw_phone_hint));
        } else if (phoneEdit.getText().toString().length() != 11) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.hint_phone_error));
        } else {
            showLoading(true);
            // Register asks for type 1 (a new account); the reset asks for type 2.
            UserApi.getSmsCode(this, phoneEdit.getText().toString(), 2);
        }
    }

    private void submit() {
        // Checks run in this order and stop at the first failing field: phone empty, code empty,
        // password empty, repeat mismatch, then phone length.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.forget_psw_phone_hint));
        } else if (TextUtils.isEmpty(codeEdit.getText())) {
            codeEdit.requestFocus();
            codeEdit.setError(getResources().getString(R.string.forget_psw_code_hint));
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEdit.requestFocus();
            passwordEdit.setError(getResources().getString(R.string.forget_psw_new));
        } else if (!passwordEdit.getText().toString().equals(repeatEdit.getText().toString())) {
            // Reached whenever the two entries differ at all; "abc" against "abc " fails.
            repeatEdit.requestFocus();
            repeatEdit.setError(getResources().getString(R.string.forget_psw_not_same));
        } else if (phoneEdit.getText().toString().length() != 11) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.hint_phone_error));
        } else {
            showLoading(true);
            UserApi.findPassword(this, phoneEdit.getText().toString(),
                    codeEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in init; requestCancel is the counterpart of the
        // resetCancel call in handleSuccess.
        unregisterReceiver(timerReceiver);
        TimerService.requestCancel();
    }

}
