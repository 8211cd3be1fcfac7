/*
 * Process-wide static cache of truck types keyed by integer id, with their names and a loaded
 * flag; FreightCalculator reads truckTypes for pricing.
 */
package com.veltatro.Control.base;

import android.util.SparseArray;

import com.business.model.bean.TruckTypeBean;

public class AppCache {

	public static boolean truckTypesLoaded = false;

	public static SparseArray<String> truckTypeNames = new SparseArray<String>();
	public static SparseArray<TruckTypeBean> truckTypes = new SparseArray<TruckTypeBean>();

}
