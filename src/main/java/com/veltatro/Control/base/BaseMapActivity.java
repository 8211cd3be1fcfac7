/*
 * Base for HTTP screens that show a Baidu map. The subclass hands over its MapView, which is
 * configured once. Resume, pause and destroy are forwarded to map hooks after the superclass call.
 * It also sets up the title bar with a drawer button and an orders button. On the home screen the
 * back key becomes a two-press exit, using a static flag that ExitResetTask clears after two
 * seconds.
 */
package com.veltatro.Control.base;

import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.veltatro.R;
import com.veltatro.Control.HomeActivity;
import com.veltatro.View.CustomView.DrawerOpenClickListener;
import com.veltatro.View.CustomView.OrdersOrLoginClickListener;
import com.veltatro.View.CustomView.TitleBar;

import java.util.Timer;

public abstract class BaseMapActivity extends BaseHttpControlActivity {

	private MapView mapView;
	private BaiduMap baiduMap;

	/**
	 * Must be called before getBaiduMap or showMapSnackbar, which otherwise see a null map.
	 */
	protected void setMapView(MapView mapView) {
		this.mapView = mapView;
		initMap();
	}

	protected BaiduMap getBaiduMap() {
		return baiduMap;
	}

	private void initMap() {
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onMapDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onMapResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onMapPause();
	}

	protected void initTitleBar(TitleBar titleBar, DrawerLayout mDrawerLayout) {
		AppUtils.setDrawableCompound(titleBar.getTitle(), R.drawable.ic_title_location, 1);

		titleBar.showLeftButton();
		titleBar.showRightButton();

		titleBar.setLeftButtonBackground(R.drawable.ic_menu);
		titleBar.setLeftButtonListener(new DrawerOpenClickListener(mDrawerLayout));

		titleBar.setRightButtonSize(48, 48);
		titleBar.setRightButtonBackground(R.drawable.ic_orders);
		titleBar.setRightButtonListener(new OrdersOrLoginClickListener(this));
	}

	protected void showMapSnackbar(String text) {
		AppUtils.showSnackbar(mapView, text);
	}

	protected abstract void onMapResume();

	protected abstract void onMapPause();

	protected abstract void onMapDestroy();

	/**
	 * Static, so it is shared by all instances; set by the first back press and cleared by the
	 * timer task.
	 */
	static Boolean backPressed = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the home screen intercepts back; returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && (this instanceof HomeActivity)) {
			exitOnSecondBack();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	// first back press shows a hint, a second one within two seconds exits
	private void exitOnSecondBack() {
		if (!backPressed) {
			backPressed = true;
			Toast.makeText(this, getResources().getString(R.string.logout_Confirm_tip), Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			// The Timer clears the flag on its own thread two seconds later; a second press before
			// then exits through finishToRoot.
			timer.schedule(new ExitResetTask(this), 2000);
		} else {
			AppUtils.finishToRoot(this, true);
		}
	}
}
