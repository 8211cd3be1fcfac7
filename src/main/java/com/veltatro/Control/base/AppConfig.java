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

	public static String phone = "";
	public static String password = "";
	public static String sessionToken = "";

	public static String historyTag = "history";

	public static int pageMode = 0;
	public static int defaultType = 1;

	public static boolean debugMode = false;

	public static String serviceHotline = "4000000000";
	public static String homepageUrl = "www.baidu.com";
	public static String shareImageUrl = "http://dashboard.mob.com/Assets/images/pic-a-1.png";

	public static List<CargoTypeBean> cargoTypes = new ArrayList<CargoTypeBean>();
	public static List<ShipperTypeBean> shipperTypes = new ArrayList<ShipperTypeBean>();
}
