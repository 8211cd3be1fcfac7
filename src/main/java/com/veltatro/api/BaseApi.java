package com.veltatro.api;

import com.veltatro.Control.base.BaseApplication;
import com.veltatro.util.PreferenceUtils;
import com.business.model.BusinessType;
import com.business.model.DoMainModelManager;
import com.business.model.OnAsyncHttpResponse;
import com.business.model.userModel.UserModel;
import com.business.network.ReqHeader;
import com.business.network.bean.Req;
import com.business.network.tools.NetworkTool;

import org.json.JSONObject;

/**
 * Sends the requests of the API classes. Each call builds a shipper Req (bizType 8449) and hands it
 * to a new model of the kind that translates its reqID: UserModel for the user calls, OrderModel for
 * the cargo calls and CarModel for the truck and driver calls.
 */
public class BaseApi {

    /**
     * md5 of the method, the timestamp and the token of the last login reply.
     */
    protected static String getSign(String method, String timestamp) {
        return NetworkTool.get32Md5ToLowerCase(method + timestamp
                + PreferenceUtils.getString("global_key_token", ""));
    }

    protected static void request(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID) {
        send(DoMainModelManager.SERVICE_USER_MODEL, asyncHttpResponse, createReq(param, method, reqID, false), true, null);
    }

    protected static void requestAuth(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID) {
        send(DoMainModelManager.SERVICE_USER_MODEL, asyncHttpResponse, createReq(param, method, reqID, false), true, null);
    }

    /**
     * @param encode true when the params carry text outside ASCII (sent GBK-converted and URL-encoded)
     */
    protected static void requestWithOption(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID,
                                            boolean encode) {
        send(DoMainModelManager.SERVICE_USER_MODEL, asyncHttpResponse, createReq(param, method, reqID, encode), true, null);
    }

    /**
     * Multipart post with the file as the "picdata" part; an empty path sends the params alone. An
     * upload has no encrypted form, so plain is always true.
     */
    protected static void upload(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID,
                                 boolean encode, boolean plain, String filePath) {
        send(DoMainModelManager.SERVICE_USER_MODEL, asyncHttpResponse, createReq(param, method, reqID, encode), plain, filePath);
    }

    protected static void requestCargo(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID) {
        send(DoMainModelManager.SERVICE_ORDER_MODEL, asyncHttpResponse, createReq(param, method, reqID, false), true, null);
    }

    /**
     * @param plain false sends through the encrypted path, whose raw reply OrderModel decodes (getAlipayParm)
     */
    protected static void requestWithOptions(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID,
                                             boolean encode, boolean plain) {
        send(DoMainModelManager.SERVICE_ORDER_MODEL, asyncHttpResponse, createReq(param, method, reqID, encode), plain, null);
    }

    protected static void requestCar(OnAsyncHttpResponse asyncHttpResponse, JSONObject param, String method, int reqID) {
        send(DoMainModelManager.SERVICE_CAR_MODEL, asyncHttpResponse, createReq(param, method, reqID, false), true, null);
    }

    private static Req createReq(JSONObject param, String method, int reqID, boolean encode) {
        Req req = new Req();
        req.bizType = BusinessType.REQ_TYPE_SHIPPER;
        req.reqID = reqID;
        req.method = method;
        req.url = BaseApplication.requestPath + method;
        req.params = param;
        req.header = new ReqHeader();
        req.encode = encode;
        return req;
    }

    private static void send(int serviceCode, OnAsyncHttpResponse asyncHttpResponse, Req req, boolean plain, String filePath) {
        try {
            // OrderModel and CarModel extend UserModel.
            UserModel model = (UserModel) DoMainModelManager.getModelService(serviceCode);
            model.setOnAsyncHttpResponse(asyncHttpResponse);
            if (filePath != null) {
                model.postRequest(req, filePath);
            } else if (plain) {
                model.postRequest(req);
            } else {
                model.postEncryptionRequest(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
