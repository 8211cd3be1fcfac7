package com.veltatro.api;

import com.veltatro.Control.HomeActivity;
import com.veltatro.util.PreferenceUtils;
import com.business.model.BusinessType;
import com.business.model.OnAsyncHttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Truck-type and driver requests (CarModel).
 */
public class AppInitializer extends BaseApi {

    /**
     * Loads the truck types; the home screen gets the reply.
     * @param activity the home screen, the callback
     */
    public static void init(HomeActivity activity) {
        requestCar(activity, signedParam("=getTruckType"), "=getTruckType", BusinessType.REQ_TYPE_SHIPPER_TRUCKTYPE);
    }

    /**
     * The shipper's common drivers.
     * @param asyncHttpResponse callback
     * @param page page number
     * @param pageSize records per page
     */
    public static void getDriverList(final OnAsyncHttpResponse asyncHttpResponse, int page, int pageSize) {
        JSONObject param = signedParam("=getDriverList");

        try {
            param.put("page", page);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCar(asyncHttpResponse, param, "=getDriverList", BusinessType.REQ_TYPE_SHIPPER_DRIVERLIST);
    }

    /**
     * The drivers of a truck type who can take an order.
     * @param asyncHttpResponse callback
     * @param truckType truck type
     */
    public static void getDriverList(final OnAsyncHttpResponse asyncHttpResponse, int truckType) {
        JSONObject param = signedParam("=getCargoDriverList");

        try {
            param.put("truckType", truckType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCar(asyncHttpResponse, param, "=getCargoDriverList", BusinessType.REQ_TYPE_SHIPPER_CARGODRIVERLIST);
    }

    /**
     * Looks a driver up by mobile number.
     * @param asyncHttpResponse callback
     * @param mobile the driver's mobile number
     */
    public static void searchDriver(final OnAsyncHttpResponse asyncHttpResponse, String mobile) {
        JSONObject param = signedParam("=queryDriver");

        try {
            param.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCar(asyncHttpResponse, param, "=queryDriver", BusinessType.REQ_TYPE_SHIPPER_QUERYDRIVER);
    }

    /**
     * Driver details: the same request as searchDriver.
     * @param asyncHttpResponse callback
     * @param mobile the driver's mobile number
     */
    public static void getDriverInfo(final OnAsyncHttpResponse asyncHttpResponse, String mobile) {
        searchDriver(asyncHttpResponse, mobile);
    }

    /**
     * Adds a driver to the common drivers.
     * @param asyncHttpResponse callback
     * @param mobile the driver's mobile number
     */
    public static void addDriver(final OnAsyncHttpResponse asyncHttpResponse, String mobile) {
        JSONObject param = signedParam("=addDriver");

        try {
            param.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCar(asyncHttpResponse, param, "=addDriver", BusinessType.REQ_TYPE_SHIPPER_ADDDRIVER);
    }

    private static JSONObject signedParam(String method) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign(method, timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid", ""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }
}
