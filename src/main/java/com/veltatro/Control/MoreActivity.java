/*
 * Settings screen that shows the app version and routes taps. Three rows open MoreWebActivity with
 * a type extra, one starts an update check whose result goes to the listener registered in init,
 * one opens password change, and the cancel button cancels the saved waiting order and logs out.
 * Replies arrive in handleSuccess, handleFailure or handleError, and each of them hides the
 * loading indicator first. A cancel-order reply clears the saved order and requests logout, and a
 * logout reply unsets the push alias before MoreLogoutRunnable runs.
 */
package com.veltatro.Control;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.CargoApi;
import com.veltatro.api.UserApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.so.ClassUnits;
import com.business.model.BusinessType;
import com.umeng.update.UmengUpdateAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MoreActivity extends BaseHttpControlActivity {

	@IocView(id = R.id.activity_more_tv_version)
	private TextView versionText;
	
	@Override
	public void onNetworkUnavailable() {

	}

	@Override
	public void loadData() {

	}
	
	@Override
	public void init(Bundle savedInstanceState) {
		this.setBaseContentLayout(R.layout.activity_more);
		showTitle(R.string.title_setting);
		
		versionText.setText(AppUtils.getVersionName(this));
		// Registered here so that the outcome of UmengUpdateAgent.update, started from the update
		// row, is delivered to MoreUpdateListener.
		UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
	}
	
	@Override
	public void handleSuccess(int what, Object data) {
		showLoading(false);
		
		// Every reply is cast to BaseDataBean and its reqID picks the branch; replies with any
		// other reqID end here with the indicator already hidden.
		BaseDataBean baseDataBean = (BaseDataBean)data;
		
		// On reply 8453 the stored phone is decoded and passed to MiPushClient.unsetAlias.
		// MoreLogoutRunnable then runs 1500 ms later, so the toast stays visible in the meantime.
		if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_LOGINOUT) {
			String phoneNumber = ClassUnits.decode(PreferenceUtils.getString("global_key_phone", ""));
        	MiPushClient.unsetAlias(getApplicationContext(), phoneNumber, null);
			showToast(baseDataBean.msg);
			getHandler().postDelayed(new MoreLogoutRunnable(this), 1500L);
		} 
		else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER) {
			// A cancel-order reply drops the locally saved waiting order, then turns the indicator
			// back on for the logout request, whose reply takes the branch above.
			TimerService.requestCancel();
			PreferenceUtils.putString("global_key_waiting_order_id", "");
			
			showLoading(true);
			UserApi.logout(this);
		}
	}

	@Override
	public void handleFailure(int what, String errorMsg) {
		showLoading(false);
		showToast(errorMsg);
	}

	@Override
	public void handleError(int what, String errorMsg) {
		showLoading(false);
		showToastRes(R.string.request_exception_tip);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_more_rl_knowledge:
				// global_key_type 0, 1 and 2 select the knowledge, agreement and about-us pages in
				// MoreWebActivity.
				Bundle bundle = new Bundle();
				bundle.putInt("global_key_type", 0);
				AppUtils.startActivityWithBundle(this, MoreWebActivity.class, bundle, false);
				break;
			case R.id.activity_more_rl_agreement:
				bundle = new Bundle();
				bundle.putInt("global_key_type", 1);
				AppUtils.startActivityWithBundle(this, MoreWebActivity.class, bundle, false);
				break;
			case R.id.activity_more_rl_update:
				// The update check runs only when online; offline it shows the network error toast
				// instead.
				if (isNetworkAvailable()) {
					showLoading(true);
					UmengUpdateAgent.update(AppConfig.appContext);
				}
				else {
					showToast(getResources().getString(R.string.error_network_tip));
				}
				break;
			case R.id.activity_more_rl_about:
				bundle = new Bundle();
				bundle.putInt("global_key_type", 2);
				AppUtils.startActivityWithBundle(this, MoreWebActivity.class, bundle, false);
				break;
			case R.id.activity_more_btn_pwd:
				startActivityIfLoggedIn(ModifyPasswordActivity.class);
				break;
			case R.id.activity_more_btn_cancel:
				// An empty string means no waiting order is saved.
				String orderId = PreferenceUtils.getString("global_key_waiting_order_id", "");
				
				// With no phone or no password, nothing is sent: any saved order id is cleared
				// locally and the user is asked to log in first. Both branches behave the same.
				if (isEmpty(phone)) {
					if (!isEmpty(orderId)) {
						TimerService.requestCancel();
						PreferenceUtils.putString("global_key_waiting_order_id", "");
					}
					showToast(getString(R.string.login_first_tip));
				}
				else if (isEmpty(password)) {
					if (!isEmpty(orderId)) {
						TimerService.requestCancel();
						PreferenceUtils.putString("global_key_waiting_order_id", "");
					}
					showToast(getString(R.string.login_first_tip));
				}
				else {
					// Online, the cancel and logout requests go out together, and their replies
					// come back through handleSuccess.
					if (isNetworkAvailable()) {
						CargoApi.cancelCargo(this, orderId);
						showLoading(true);
						UserApi.logout(this);
						TimerService.requestCancel();
					}
					else {
						showToast(getResources().getString(R.string.error_network_tip));
					}
				}
				break;
			default:
				break;
		}
	}

}
