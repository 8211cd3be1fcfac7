/*
 * Holds one static manager and the context passed to it. It wires the network Processor and loads
 * the native "blackcar" library on the first initialisation. It also hands out model services by
 * integer code.
 */
package com.business.model;

import android.content.Context;

import com.business.common.logger.Logger;
import com.getkeepsafe.relinker.ReLinker;
import com.business.model.carModel.CarModel;
import com.business.model.locationModel.LocationModel;
import com.business.model.orderModel.OrderModel;
import com.business.model.pushModel.PushModel;
import com.business.model.userModel.UserModel;
import com.business.network.NetWorkConfig;
import com.business.network.Processor;

public class DoMainModelManager {
	/**
	 * Service codes accepted by getModelService. Each is a distinct value from 0x1001 to 0x1005.
	 */
	public static final int SERVICE_USER_MODEL = 0x1001;
	public static final int SERVICE_CAR_MODEL = 0x1002;
	public static final int SERVICE_ORDER_MODEL = 0X1003;
	public static final int SERVICE_LOCATION_MODEL = 0X1004;
	public static final int SERVICE_PUSH_MODEL = 0x1005;

	private static DoMainModelManager mainModelManager;

	private static Context context;

	private static final String TAG = "DoMainModelManager";

	public static void initDoMainModel(Context mContext,
			NetWorkConfig networkConfig) throws Exception {
		// Fails only while nothing is initialised and no context is given. Once a manager exists,
		// a null context passes.
		if (mainModelManager == null && mContext == null) {
			Logger.e(TAG, "first use,have to init context and NetWorkConfig");
			throw new Exception("first use,have to init context");
		}

		// Only the first successful call configures Processor and loads the library. Later calls
		// ignore both arguments.
		if (mainModelManager == null) {
			mainModelManager = new DoMainModelManager(mContext);
			Processor.setNetworkConfig(networkConfig);
			Processor.setContext(mContext);
			ReLinker.loadLibrary(mContext, "blackcar");
		}
	}

	/**
	 * Builds the manager like initDoMainModel but never loads the native library.
	 */
	private static synchronized DoMainModelManager getInstance(Context mContext,
			NetWorkConfig networkConfig) throws Exception {
		if (mainModelManager == null && mContext == null) {
			Logger.e(TAG, "first use,have to init context");
			throw new Exception("first use,have to init context");
		}

		if (mainModelManager == null) {
			mainModelManager = new DoMainModelManager(mContext);
			Processor.setNetworkConfig(networkConfig);
			Processor.setContext(mContext);
		}

		return mainModelManager;
	}

	private static synchronized DoMainModelManager getInstance()
			throws Exception {
		if (mainModelManager == null) {
			Logger.e(TAG, "first use,have to call getInstance(Context context)");
			throw new Exception(
					"first use,have to call getInstance(Context context)");
		}

		return mainModelManager;
	}

	public DoMainModelManager(Context cxt) {
		// Every construction overwrites the shared static context.
		context = cxt;
	}

	/**
	 * Does not check initialisation. Location returns the shared LocationModel instance, the other
	 * codes build a new object on each call, and any other code throws.
	 */
	public static Object getModelService(int serviceCode) throws Exception {
		switch (serviceCode) {
		case SERVICE_USER_MODEL:
			return new UserModel();
		case SERVICE_CAR_MODEL:
			return new CarModel();
		case SERVICE_ORDER_MODEL:
			return new OrderModel();
		case SERVICE_LOCATION_MODEL:
			return LocationModel.getInstance();
		case SERVICE_PUSH_MODEL:
			return new PushModel();
		default:
			throw new Exception("arguments error");
		}
	}

	public static boolean debugger = false;

	public static void setDebugger(boolean debug) {
		debugger = debug;
	}


}
