package com.veltatro.Control;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.veltatro.R;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.UserApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.so.ClassUnits;
import com.business.model.BusinessType;

/**
 * Changes the password of the logged-in account.
 */
public class ModifyPasswordActivity extends BaseHttpControlActivity {
    @IocView(id = R.id.edit_old_password)
    private EditText oldPasswordEdit;
    @IocView(id = R.id.edit_new_password)
    private EditText newPasswordEdit;
    @IocView(id = R.id.edit_new_password_repeat)
    private EditText repeatEdit;

    private String newPassword = "";

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_modify_password);
        showTitle(R.string.label_modify_password);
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

        BaseDataBean baseDataBean = (BaseDataBean) returnValue;
        if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_EDITPASSWORD) {
            // The automatic login on the next start sends the stored password.
            PreferenceUtils.putString("global_key_password", ClassUnits.encode(newPassword));

            showToast(baseDataBean.msg);
            getHandler().postDelayed(new ModifyPasswordRunnable(this), 1500);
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
        showToastRes(R.string.request_exception_tip);
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(oldPasswordEdit.getText())) {
            oldPasswordEdit.requestFocus();
            oldPasswordEdit.setError(getResources().getString(R.string.forget_psw_old));
        } else if (TextUtils.isEmpty(newPasswordEdit.getText())) {
            newPasswordEdit.requestFocus();
            newPasswordEdit.setError(getResources().getString(R.string.forget_psw_new));
        } else if (TextUtils.isEmpty(repeatEdit.getText())) {
            repeatEdit.requestFocus();
            repeatEdit.setError(getResources().getString(R.string.forget_psw_new_repeat));
        } else if (!newPasswordEdit.getText().toString().equals(repeatEdit.getText().toString())) {
            repeatEdit.requestFocus();
            repeatEdit.setError(getResources().getString(R.string.forget_psw_not_same));
        } else if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.network_remind));
        } else {
            newPassword = newPasswordEdit.getText().toString();

            showLoading(true);
            UserApi.rePassword(this, oldPasswordEdit.getText().toString(), newPassword);
        }
    }

}
