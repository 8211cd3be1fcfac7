/*
 * Builds the request bodies for the shipper cargo endpoints. Each public static method fills a
 * fresh JSONObject and hands it to a helper inherited from BaseApi, together with an action string
 * and a BusinessType code; the reply reaches the caller through its OnAsyncHttpResponse. Every
 * body starts with the same three fields: a sign from getSign, the stored uid and a timestamp. The
 * sign and the timestamp field share one System.currentTimeMillis() read. The class keeps no state
 * of its own, and its only shared input is the uid it reads from PreferenceUtils on each call.
 */
package com.veltatro.api;

import android.util.Log;

import com.veltatro.Model.Bean.Contact;
import com.veltatro.util.PreferenceUtils;
import com.business.model.BusinessType;
import com.business.model.OnAsyncHttpResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源接口
 */
public class CargoApi extends BaseApi {

    /**
     * 货源列表
     * @param asyncHttpResponse 回调
     * @param status 货源状态
     * @param page 页码
     * @param pageSize 分页数量
     */
    public static void getCargoList(final OnAsyncHttpResponse asyncHttpResponse, int status, int page, int pageSize) {
        // A new object per call means no body is ever shared between two requests.
        JSONObject param = new JSONObject();

        try {
            // The clock is read once and kept, so the value signed on the next line is exactly the
            // value sent in the timestamp field. Two separate reads could differ by a millisecond,
            // for example 1000 signed but 1001 sent.
            final String timestamp = String.valueOf(System.currentTimeMillis());
            // The action literal given to getSign must match the one given to requestCargo below.
            // They are written twice, so renaming only one produces a sign computed for a
            // different action.
            param.put("sign", getSign("=getCargoList", timestamp));
            // The uid is read from preferences under global_key_uid on every call, so a value
            // stored later is picked up by the next request; with nothing stored, the body carries
            // the empty default.
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            // status, page and pageSize are sent exactly as given, with no range check, so a page
            // of 0 or a negative pageSize reaches the server unchanged.
            param.put("status", status);
            param.put("page", page);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSONException above, so a failed put still sends a request
        // holding only the fields added before the failing one.
        requestCargo(asyncHttpResponse, param, "=getCargoList", BusinessType.REQ_TYPE_SHIPPER_CARGOLIST);
    }

    /**
     * 货源详情
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     */
    public static void getCargoView(final OnAsyncHttpResponse asyncHttpResponse, String cargoId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getCargoView", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            // Under org.json's put rules a null value removes the key instead of storing null, so
            // a null cargoId yields a body with no cargoId field at all.
            param.put("cargoId", cargoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes through requestCargo like most methods here; addCargo and getAlipayParm use
        // requestWithOptions instead.
        requestCargo(asyncHttpResponse, param, "=getCargoView", BusinessType.REQ_TYPE_SHIPPER_CARGOVIEW);
    }

    /**
     * 新增货源
     * @param asyncHttpResponse 回调
     * @param deliverDate 提货日期
     * @param payer 付款人
     * @param service 服务
     * @param demo 备注
     * @param truckType 车型
     * @param sendType 运输方式
     * @param sysMileage 系统计算的距离
     * @param sysAmount 系统计算的金额
     * @param cargoAmount 货源金额
     * @param truckArray 车辆列表
     * @param lineArray 线路列表
     */
    public static void addCargo(final OnAsyncHttpResponse asyncHttpResponse, String deliverDate, int payer, String service, String demo
            , int truckType, int sendType, double sysMileage, double sysAmount, double cargoAmount
            , List<String> truckArray, List<Contact> lineArray) {
        // The body is nested: scalar fields at the top level, then truckArray and lineArray as
        // arrays of objects.
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=addCargo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);

            // deliverDate, service and demo are strings sent verbatim; no format is enforced here.
            param.put("deliverDate", deliverDate);
            param.put("payer", payer);
            param.put("service", service);
            param.put("demo", demo);
            param.put("truckType", truckType);
            param.put("sendType", sendType);
            // org.json rejects NaN and infinite doubles with a JSONException, so a NaN sysMileage
            // skips every later field, including both arrays, and the request still goes out
            // without them.
            param.put("sysMileage", sysMileage);
            param.put("sysAmount", sysAmount);
            param.put("cargoAmount", cargoAmount);
            // Each truck id is wrapped in its own object, so ["a","b"] becomes
            // [{"truckId":"a"},{"truckId":"b"}]. An empty list gives an empty array, while a null
            // list throws NullPointerException, which the JSONException catch does not handle.
            JSONArray truckJson = new JSONArray();
            for (int i = 0; i < truckArray.size(); i ++) {
                JSONObject truck = new JSONObject();
                truck.put("truckId", truckArray.get(i));
                truckJson.put(truck);
            }
            param.put("truckArray", truckJson);
            JSONArray lineJson = new JSONArray();
            // Each Contact becomes one object built from its public fields, and list order is
            // kept, so the first contact is sent first. An empty list sends an empty lineArray.
            for (int i = 0; i < lineArray.size(); i ++) {
                JSONObject line = new JSONObject();
                line.put("linkman", lineArray.get(i).linkman);
                line.put("mobile", lineArray.get(i).mobile);
                
                line.put("prov", lineArray.get(i).prov);
                line.put("city", lineArray.get(i).city);
                line.put("district", lineArray.get(i).district);
                line.put("address", lineArray.get(i).address);
                line.put("lng", lineArray.get(i).lng);
                line.put("lat", lineArray.get(i).lat);
                
                line.put("type", lineArray.get(i).type);
                line.put("billno", lineArray.get(i).billno);
                lineJson.put(line);
            }
            param.put("lineArray", lineJson);
            // Writes the whole body, contact names and mobile numbers included, to the Android log
            // at error level under the tag JSON.
            Log.e("JSON",param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike requestCargo, this helper takes two flags; addCargo passes true for both, while
        // getAlipayParm passes false for both.
        requestWithOptions(asyncHttpResponse, param, "=addCargo", BusinessType.REQ_TYPE_SHIPPER_ADDCARGO, true, true);
    }

    /**
     * 取消货源
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     */
    public static void cancelCargo(final OnAsyncHttpResponse asyncHttpResponse, String cargoId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=cancelCargo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            param.put("cargoId", cargoId);
            // The reason key is always sent, empty here, so the body has the same keys as the one
            // built by cancelCargoWithReason.
            param.put("reason","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shares its action and BusinessType with cancelCargoWithReason, so a response handler
        // cannot tell the two calls apart by type.
        requestCargo(asyncHttpResponse, param, "=cancelCargo", BusinessType.REQ_TYPE_SHIPPER_CANCELORDER);
    }

    /**
     * 取消货源
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     * @param reason 原因
     */
    public static void cancelCargoWithReason(final OnAsyncHttpResponse asyncHttpResponse, String cargoId, String reason) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=cancelCargo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            param.put("cargoId", cargoId);
            // A null reason removes the key under org.json's put rules, whereas cancelCargo always
            // sends it.
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=cancelCargo", BusinessType.REQ_TYPE_SHIPPER_CANCELORDER);
    }

    /**
     * 评价
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     * @param score 得分
     */
    public static void postAppraise(final OnAsyncHttpResponse asyncHttpResponse, String cargoId, int score) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=postAppraise", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            param.put("cargoId", cargoId);
            // score is sent as given; no range is checked here.
            param.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=postAppraise", BusinessType.REQ_TYPE_SHIPPER_POSTAPPRAISE);
    }

    /**
     * 获取评价信息
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     */
    public static void getAppraiseView(final OnAsyncHttpResponse asyncHttpResponse, String cargoId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getAppraiseView", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            param.put("cargoId", cargoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=getAppraiseView", BusinessType.REQ_TYPE_SHIPPER_APPRAISEVIEW);
    }

    /**
     * 删除货源
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     */
    public static void delCargo(final OnAsyncHttpResponse asyncHttpResponse, String cargoId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=delCargo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            // delCargo sends the same body shape as getCargoView; only the action and BusinessType
            // differ.
            param.put("cargoId", cargoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=delCargo", BusinessType.REQ_TYPE_SHIPPER_DELCARGO);
    }

    /**
     * 支付货源
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     * @param payType 支付方式
     */
    public static void payCargo(final OnAsyncHttpResponse asyncHttpResponse, String cargoId, int payType) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=payCargo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            param.put("cargoId", cargoId);
            // payType is passed through unchecked; its allowed values are decided on the server
            // side of this call.
            param.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=payCargo", BusinessType.REQ_TYPE_SHIPPER_PAYORDER);
    }

    /**
     * 查询货源位置
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     */
    public static void getCargoPosition(final OnAsyncHttpResponse asyncHttpResponse, String cargoId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getCargoPosition", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            param.put("cargoId", cargoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=getCargoPosition", BusinessType.REQ_TYPE_SHIPPER_CARGOPOSITION);
    }

    /**
     * 获取支付宝支付参数
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     */
    public static void getAlipayParm(final OnAsyncHttpResponse asyncHttpResponse, String cargoId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getAlipayParm", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
            param.put("cargoId", cargoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses requestWithOptions with both flags false, the opposite of addCargo.
        requestWithOptions(asyncHttpResponse, param, "=getAlipayParm", BusinessType.REQ_TYPE_SHIPPER_ALIPAYPARM, false, false);
    }

    /**
     * 推送货源
     * @param asyncHttpResponse 回调
     * @param cargoId 货源
     * @param minute 分钟
     */
    public static void pushCargo(final OnAsyncHttpResponse asyncHttpResponse, String cargoId, int minute) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=pushCargo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
            param.put("cargoId", cargoId);
            // minute is sent as a plain int with no lower or upper bound applied here.
            param.put("minute", minute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=pushCargo", BusinessType.REQ_TYPE_SHIPPER_PUSHCARGO);
    }

    /**
     * 获取货源服务
     * @param asyncHttpResponse 回调
     */
    public static void getCargoService(final OnAsyncHttpResponse asyncHttpResponse) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            // getCargoService sends only the three common fields, with no cargo-specific
            // parameter.
            param.put("sign", getSign("=getCargoService", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestCargo(asyncHttpResponse, param, "=getCargoService", BusinessType.REQ_TYPE_SHIPPER_CARGOSERVICE);
    }
}
