/*
 * Registration screen with SMS verification. The code button requests an SMS code; when the server
 * replies, TimerService is started with 60, and the button is handed to a TimerReceiver listening
 * for the timer broadcast. The register button checks phone, code, password and the optional
 * invite entry locally before sending the registration request. Both responses come into
 * handleSuccess and are told apart by reqID. A successful registration posts the activity itself
 * as a Runnable two seconds later to open LoginActivity. onDestroy undoes the receiver
 * registration and asks the timer to cancel.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veltatro.Control.Service.TimerReceiver;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.api.UserApi;
import com.veltatro.util.StorageUtils;
import com.veltatro.View.ioc.IocView;
import com.business.model.bean.CommonModelBean;
import com.business.model.BusinessType;

/**
 * 注册
 */
public class RegisterActivity extends BaseHttpControlActivity implements
        Runnable {
    /**
     * Serves as the send-code button: onClick routes its id to getCode, and init hands it to
     * timerReceiver.
     */
    @IocView(id = R.id.button_register)
    private Button codeButton;
    @IocView(id = R.id.edit_phone)
    private EditText phoneEdit;
    @IocView(id = R.id.edit_code)
    private EditText codeEdit;
    @IocView(id = R.id.edit_password)
    private EditText passwordEdit;
    @IocView(id = R.id.edit_invite_code)
    private EditText inviteEdit;

    /**
     * Created with the activity so that init can register it and onDestroy can unregister it; a
     * receiver left registered leaks the activity.
     */
    private TimerReceiver timerReceiver = new TimerReceiver();

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_register);
        showTitle(R.string.login_register);

        timerReceiver.setCountdownButton(codeButton);

        // Stays registered for the activity's lifetime; the matching unregisterReceiver call is in
        // onDestroy.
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
        // Hides the loading indicator first, whatever the request type.
        showLoading(false);

        CommonModelBean commonModelBean = (CommonModelBean) returnValue;
        // Both the registration and SMS requests report here, so reqID decides which branch
        // handles the response.
        if (commonModelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_REG) {
            // Only a code of 0 counts as success; any other code leaves the screen with no
            // message.
            if (Integer.parseInt(commonModelBean.code) == 0) {
                showToastRes(R.string.login_register_success);
                // Posts this activity's run() after 2000 ms, so the toast is showing before
                // LoginActivity opens.
                this.getHandler().postDelayed(this, 2000);
            }
        } else if (commonModelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_SMSCODE) {
            // Called before startService; onDestroy makes the matching requestCancel call.
            TimerService.resetCancel();
            Intent intent = new Intent(this, TimerService.class);
            Bundle bundle = new Bundle();
            // Starting value of 60, passed to the service under key_newTime.
            bundle.putInt("key_newTime", 60);
            intent.putExtras(bundle);
            startService(intent);

            showToastRes(R.string.login_sms_send);
        }
    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {
        showLoading(false);
        showToast(errorMsg);
    }

    /**
     * Request errors show a fixed slow-network message, unlike handleFailure, which shows the
     * server's text.
     */
    @Override
    public void handleError(int actionId, String errorMsg) {
        showLoading(false);
        showToastRes(R.string.network_is_slow);
    }

    /**
     * Both buttons share this handler; with no network, neither request is made and only a toast
     * appears.
     */
    public void onClick(View v) {
        if (isNetworkAvailable()) {
            switch (v.getId()) {
                case R.id.button_register:
                    getCode();
                    break;
                case R.id.button_immediate_register:// 注册
                    submit();
                    break;
            }
        } else {
            showToast(getResources().getString(R.string.network_remind));
        }
    }

    private void getCode() {
        // An empty phone field blocks the request and marks the field with an error.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.login_hint_account));
        } else {
            showLoading(true);
            UserApi.getSmsCode(this, phoneEdit.getText().toString(), 1);
        }
    }

    /**
     * Checks run in order: phone, code, password, then phone length, password format and invite
     * code. The first failure focuses that field, sets its error and stops, so only one error
     * shows at a time.
     */
    private void submit() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.login_hint_account));
        } else if (TextUtils.isEmpty(codeEdit.getText())) {
            codeEdit.requestFocus();
            codeEdit.setError(getResources().getString(R.string.login_add_code));
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEdit.requestFocus();
            passwordEdit.setError(getResources().getString(R.string.login_hint_password));
        } else {
            // The phone must be exactly 11 characters; for example, 10 digits fails here.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.requestFocus();
                phoneEdit.setError(getResources().getString(R.string.hint_phone_error));
                return;
            }
            if (!StorageUtils.matchesRegex(passwordEdit.getText().toString(), "")) {
                passwordEdit.requestFocus();
                passwordEdit.setError(getResources().getString(R.string.hint_password_error));
                return;
            }
            // An empty invite field sends an empty invite code. A filled one must also be 11
            // characters and reuses the phone error text.
            String inviteCode = "";
            if (!TextUtils.isEmpty(inviteEdit.getText())) {
                if (inviteEdit.getText().toString().length() != 11) {
                    inviteEdit.requestFocus();
                    inviteEdit.setError(getResources().getString(R.string.hint_phone_error));
                    return;
                } else {
                    inviteCode = inviteEdit.getText().toString();
                }
            }

            showLoading(true);
            UserApi.register(this, phoneEdit.getText().toString(),
                    passwordEdit.getText().toString(), codeEdit.getText().toString(), inviteCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver added in init and asks TimerService to cancel, so the countdown
        // does not keep updating a destroyed screen.
        super.onDestroy();

        unregisterReceiver(timerReceiver);
        TimerService.requestCancel();
    }

    @Override
    public void run() {
        AppUtils.startActivity(RegisterActivity.this, LoginActivity.class, false);
    }

}
