/*
 * Static helpers for navigation, compound drawables, dialing, version lookup, device id and
 * snackbars. Each navigation helper builds an explicit Intent for the target class and starts it,
 * with or without a result request. It then applies the left-push transition and optionally
 * finishes the caller. finishToRoot instead walks up the parent chain and applies the right-push
 * transition. The drawable and snackbar helpers read resources through AppConfig, so that class
 * must be initialised first.
 */
package com.veltatro.Control.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.veltatro.R;

public class AppUtils {
	// ---页面跳转---
	public static void startActivity(Activity activity, Class<?> clazz, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		activity.startActivity(intent);
		// overridePendingTransition applies to the start just made, so it follows startActivity;
		// finish comes last.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		if (isFinish)
			activity.finish();
	}

	public static void startActivityWithBundle(Activity activity, Class<?> clazz, Bundle bundle, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		if (isFinish)
			activity.finish();
	}

	public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		if (isFinish)
			activity.finish();
	}

	public static void startActivityWithBundleForResult(Activity activity, Class<?> clazz, Bundle bundle, int requestCode, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		if (isFinish)
			activity.finish();
	}

	public static void startActivityClearTop(Activity activity, Class<?> clazz, boolean isNewTask, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		// Without the new-task option, SINGLE_TOP reuses an existing instance at the top.
		// CLEAR_TOP is always added, removing activities above an existing instance of the target.
		if (!isNewTask)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		if (isFinish)
			activity.finish();
	}

	public static void finishToRoot(Activity activity, boolean isFinish) {
		Activity tmp = null;
		Activity parent = activity.getParent();
		// Climbs getParent until it returns null, so activity ends as the outermost parent; a
		// top-level activity is used as is.
		while (parent != null) {
			tmp = parent;
			parent = tmp.getParent();
			activity = tmp;
		}

		// Only the root gets the transition and, if asked, finish; a caller that has a parent is
		// not itself finished.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		if (isFinish)
			activity.finish();
	}

	// ---设置图片显示位置---
	public static void setDrawableCompound(TextView textView, int drawableId, int compound) {
		Drawable drawable = AppConfig.appResources.getDrawable(drawableId);
		// setCompoundDrawables draws using the drawable's bounds, so they are set here to its
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// 1 left, 2 right, 3 top, 4 bottom
		switch (compound) {
		case 1:
			textView.setCompoundDrawables(drawable, null, null, null);
			break;
		case 2:
			textView.setCompoundDrawables(null, null, drawable, null);
			break;
		case 3:
			textView.setCompoundDrawables(null, drawable, null, null);
			break;
		case 4:
			textView.setCompoundDrawables(null, null, null, drawable);
			break;
		}
	}

	public static void callPhone(Context context, String phone) {
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		context.startActivity(intent);
	}

	public static String getVersionName(Context context) {
		String versionName;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Prefixes V, e.g. versionName 2.3 gives "V2.3"; if the lookup throws, a localized
			// placeholder string is returned instead.
			versionName = "V" + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = context.getString(R.string.can_not_find_version_name);
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		// Stays 0 if the lookup throws, so a threshold check such as the splash handler's
		// comparison with 21 treats failure as the oldest version.
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static void showSnackbar(View view, String text) {
		// The action gets a do-nothing listener, so tapping it only dismisses the long snackbar;
		// the action text is recoloured by looking up the support library's snackbar_action view.
		Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAction(AppConfig.appContext.getResources().getString(R.string.snackbar_action_text), new EmptyClickListener());
		TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_action);
		tv.setTextColor(AppConfig.appContext.getResources().getColor(R.color.highlight_text));
		snackbar.show();
	}
}
