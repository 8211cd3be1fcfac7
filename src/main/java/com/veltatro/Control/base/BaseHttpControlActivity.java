/*
 * Base activity for screens that make HTTP calls and share one lazily created
 * ActivityMessageHandler as their handler. onCreate records the application's current activity,
 * then calls init, then loadData or onNetworkUnavailable depending on connectivity. Failures above
 * 1000 are handled by the home screen itself, take the login-error path for session codes, or go
 * to handleFailure; lower codes go to handleError.
 */
package com.veltatro.Control.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.veltatro.R;
import com.veltatro.Control.ForgetPasswordActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.ModifyPasswordActivity;
import com.veltatro.Control.SplashActivity;
import com.veltatro.util.NetworkUtils;
import com.veltatro.util.PreferenceUtils;
import com.business.model.OnAsyncHttpResponse;
import com.business.so.ClassUnits;

public abstract class BaseHttpControlActivity extends BaseControlActivity implements OnAsyncHttpResponse {

	@Override
	public Handler getHandler() {
		return getMessageHandler();
	}

	/**
	 * Read by ActivityMessageHandler and LogoutRedirectTask, and used to choose the failure path.
	 */
	Activity currentActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recorded before init so it is set for the subclass setup and for any handler messages
		// that follow.
		currentActivity = ((BaseApplication) getApplication()).getCurrentActivity();
		init(savedInstanceState);

		if (isNetworkAvailable())
			loadData();
		else
			onNetworkUnavailable();
	}

	private ActivityMessageHandler messageHandler = null;

	public ActivityMessageHandler getMessageHandler() {
		// Created on first use so every caller shares the same handler and its delayed messages.
		if (messageHandler == null) {
			messageHandler = new ActivityMessageHandler(this);
		}
		return messageHandler;
	}

	@Override
	public void onSuccess(int bizType, Object resultObj) {
		handleSuccess(bizType, resultObj);
	}

	@Override
	public void onFailure(int errCode, String errMsg) {

		boolean stayOnPage = false;

		// The login screen's loading indicator is hidden on every failure.
		if (currentActivity instanceof LoginActivity)
			showLoading(false);

		if (errCode > 1000) {
			if (currentActivity instanceof LoginActivity || currentActivity instanceof ForgetPasswordActivity || currentActivity instanceof ModifyPasswordActivity || currentActivity instanceof HomeActivity)
				stayOnPage = true;

			// The home screen skips session handling and receives every code above 1000 through
			// handleFailure.
			if (currentActivity instanceof HomeActivity) {
				handleFailure(errCode, errMsg);
				return;
			}

			switch (errCode) {
			case 1003:
			case 1004:
			case 1005:
			case 1006:
				handleLoginError(errMsg, stayOnPage);
				break;
			case 9004:
				// 9004 shows a fixed logout message instead of the server text.
				handleLoginError(getString(R.string.error_logout), stayOnPage);
				break;
			default:
				handleFailure(errCode, errMsg);
				break;
			}
		} else {
			handleError(errCode, errMsg);
		}
	}

	private void handleLoginError(String errMsg, boolean stayOnPage) {
		if (!(currentActivity instanceof SplashActivity))
			showToast(errMsg);

		// The push alias is the stored phone after ClassUnits.decode; it is removed from MiPush
		// before any redirect.
		String alias = ClassUnits.decode(PreferenceUtils.getString("global_key_phone", ""));
		com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(getApplicationContext(), alias, null);

		// Off the exempt screens, LogoutRedirectTask clears the saved login and opens the login
		// page two seconds later.
		if (!stayOnPage)
			getMessageHandler().postDelayed(new LogoutRedirectTask(this), 2000);
	}

	public boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(this);
	}

	public abstract void init(Bundle savedInstanceState);

	public abstract void loadData();

	public abstract void onNetworkUnavailable();

	public abstract void handleSuccess(int bizType, Object resultObj);

	public abstract void handleError(int responseCode, String errMsg);

	public abstract void handleFailure(int errCode, String errMsg);
}
