/*
 * Process-wide static settings shared across screens: the application context, resources and
 * inflater, storage paths, service and sharing values, counters and flags, and the cargo and
 * shipper type lists. AppUtils and BaseFragment read appResources and appContext, so these must be
 * set before their drawable or snackbar helpers run.
 */
package com.veltatro.Control.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.business.model.bean.CargoTypeBean;
import com.business.model.bean.ShipperTypeBean;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
	public static Context appContext;
	public static Resources appResources;
	public static LayoutInflater layoutInflater;

	public static String appDir = "";
	public static String imageDir = "";
	public static String photoName = "";

	public static String historyTag = "history";

	public static int waitingTruckCount = 0;
	public static int serviceMode = 1;

	public static boolean ordersChanged = false;

	public static String serviceHotline = "4000000000";
	public static String shareUrl = "www.baidu.com";
	public static String shareImageUrl = "http://dashboard.mob.com/Assets/images/pic-a-1.png";

	public static List<CargoTypeBean> cargoTypes = new ArrayList<CargoTypeBean>();
	public static List<ShipperTypeBean> shipperTypes = new ArrayList<ShipperTypeBean>();
}
