/*
 * Computes route distance in kilometres and a freight price from the cached truck-type tariff.
 */
package com.veltatro.Control.base;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.business.model.bean.CargoServiceBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FreightCalculator {
	public static List<CargoServiceBean> cargoServices = new ArrayList<CargoServiceBean>();

	public static double getDistance(LatLng start, LatLng end) {

		// DistanceUtil returns metres. Under 1 km two decimals are kept, and longer distances are
		// truncated: 850 m gives 0.85, and 12,700 m gives 12.
		double distance = DistanceUtil.getDistance(start, end) / 1000;
		DecimalFormat df = null;
		if (distance < 1) {
			// Locale.US keeps the decimal separator a dot so parseDouble can read the formatted
			// text.
			df = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
			distance = Double.parseDouble(df.format(distance));
		} else {
			distance = (int) distance;
		}
		return distance;
	}

	public static int calculateFreight(int truckType, double distance, int orderNum) {
		// Fallback prices of 100000 apply when the truck type is not cached, giving a very large
		// quote instead of zero.
		double fromPrice = 100000;
		double overPrice = 100000;
		double fromMileage = 0;
		double orderPrice = 100000;

		if (AppCache.truckTypes.get(truckType) != null) {
			// Tariff fields are strings parsed here; a non-numeric value throws
			// NumberFormatException.
			fromPrice = Double.parseDouble(AppCache.truckTypes.get(truckType).fromPrice);
			overPrice = Double.parseDouble(AppCache.truckTypes.get(truckType).overPrice);
			fromMileage = Double.parseDouble(AppCache.truckTypes.get(truckType).fromMileage);
			orderPrice = Double.parseDouble(AppCache.truckTypes.get(truckType).orderPrice);
		}

		double overmileage = distance - fromMileage;
		if (overmileage < 0) {
			overmileage = 0;
		}

		// Example: fromMileage 5, overPrice 3, fromPrice 50, orderPrice 10, distance 12 and 2
		// orders give 7*3+50+20 = 91; the sum is truncated to int.
		double freight = overmileage * overPrice + fromPrice + orderPrice * orderNum;
		return (int) freight;
	}
}
