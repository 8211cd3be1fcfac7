/*
 * Drives the splash flow of a BaseHttpControlActivity through three message codes. One opens the
 * home page and finishes the current screen. Another stores the server host as the base URL, then
 * either logs in with the activity's phone and password or schedules the home-page message. The
 * third clears the stored login and schedules that same message.
 */
package com.veltatro.Control.base;

import android.os.Handler;
import android.os.Message;

import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.SplashActivity;
import com.veltatro.api.CargoApi;
import com.veltatro.api.UserApi;
import com.veltatro.util.PreferenceUtils;
import com.business.so.ClassUnits;

public class ActivityMessageHandler extends Handler {

	final BaseHttpControlActivity activity;

	public ActivityMessageHandler(BaseHttpControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stays empty unless the host message reads the stored waiting order id.
		String waitingOrderId = "";

		switch (msg.what) {
		case 65536:
			// open the home page
			AppUtils.startActivity(activity.currentActivity, HomeActivity.class, true);
			break;
		case 65537:
			// server host received in msg.obj
			BaseApplication.baseUrl = "https://" + msg.obj;
			// The base URL is assigned before initNetwork, so network setup runs after the host is
			// known.
			activity.app.initNetwork();

			waitingOrderId = PreferenceUtils.getString("global_key_waiting_order_id", "");
			// Login and order handling happen only while the splash screen is current; elsewhere
			// this message only resets the network.
			if (activity.currentActivity instanceof SplashActivity) {
				if (!activity.isEmpty(activity.phone) && !activity.isEmpty(activity.password)) {
					// One-time step: below version code 21, and while the encode flag is unset,
					// the stored phone and password go through ClassUnits.encode, are written back
					// and the flag is set, so later launches skip it.
					if (AppUtils.getVersionCode(activity.currentActivity) < 21 && !PreferenceUtils.getBoolean("global_key_encode", false)) {
						activity.phone = ClassUnits.encode(activity.phone);
						PreferenceUtils.putString("global_key_phone", activity.phone);

						activity.password = ClassUnits.encode(activity.password);
						PreferenceUtils.putString("global_key_password", activity.password);

						PreferenceUtils.putBoolean("global_key_encode", true);
					}

					// From here on the activity fields hold the decoded values that login
					// receives.
					activity.phone = ClassUnits.decode(activity.phone);
					activity.password = ClassUnits.decode(activity.password);

					activity.showLoading(true);
					UserApi.login((SplashActivity) activity.currentActivity, activity.phone, activity.password);

					if (!activity.isEmpty(waitingOrderId))
						CargoApi.cancelCargo((SplashActivity) activity.currentActivity, waitingOrderId);

					activity.app.initPush();
				} else {
					// Without saved credentials, a pending waiting order is cancelled through
					// TimerService and its stored id cleared; the home page opens two seconds
					// later.
					if (!activity.isEmpty(waitingOrderId)) {
						TimerService.requestCancel();
						PreferenceUtils.putString("global_key_waiting_order_id", "");
					}
					this.sendEmptyMessageDelayed(65536, 2000);
				}
			}

			break;
		case 65538:
			// clear the saved login and go on to the home page
			if (activity.currentActivity instanceof SplashActivity) {
				PreferenceUtils.putString("global_key_phone", "");
				PreferenceUtils.putString("global_key_password", "");

				this.sendEmptyMessageDelayed(65536, 1000);
			}
			break;
		}
	}

}
