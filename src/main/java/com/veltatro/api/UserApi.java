/*
 * Builds the request bodies for the shipper account endpoints and hands each one, with an action
 * string and a BusinessType code, to one of several request helpers inherited from BaseApi.
 * Replies reach the caller through OnAsyncHttpResponse. The login, register, getSmsCode and
 * findPassword bodies carry plain fields with no sign, uid or timestamp. Every other method first
 * adds a sign from getSign, the stored uid and the single timestamp that was signed. Each password
 * is passed through NetworkTool.get32Md5ToLowerCase before it is put. File uploads go through
 * upload, which takes a path string alongside the JSON body.
 */
package com.veltatro.api;

import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.util.PreferenceUtils;
import com.business.model.BusinessType;
import com.business.model.OnAsyncHttpResponse;
import com.business.network.tools.NetworkTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户接口
 */
public class UserApi extends BaseApi {

    /**
     * 登录
     * @param asyncHttpResponse 回调
     * @param mobile 手机号码
     * @param password 密码
     */
    public static void login(final OnAsyncHttpResponse asyncHttpResponse, String mobile, String password) {
        // The body holds only account and device fields; no sign or uid is added, unlike the
        // signed methods below.
        JSONObject param = new JSONObject();

        try {
            param.put("mobile", mobile);
            // Only the result of get32Md5ToLowerCase goes into the body, never the password
            // argument itself. register, findPassword and rePassword use the same call, so every
            // password field is sent in one form.
            param.put("password", NetworkTool.get32Md5ToLowerCase(password));
            // deviceNo comes from AppUtils.getDeviceId, called with the context held in
            // AppConfig.appContext at the moment of the call.
            param.put("deviceNo", AppUtils.getDeviceId(AppConfig.appContext));
            // deviceType is fixed, so the server receives the same platform string on every login
            // from this client.
            param.put("deviceType", "Android");
            param.put("appVersion", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through requestAuth, as are register, findPassword and rePassword, rather than
        // through plain request.
        requestAuth(asyncHttpResponse, param, "=login", BusinessType.REQ_TYPE_SHIPPER_LOGIN);
    }

    /**
     * 注销
     * @param asyncHttpResponse 回调
     */
    public static void logout(final OnAsyncHttpResponse asyncHttpResponse) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=logout", timestamp));
            // The uid is read at call time, so if global_key_uid were cleared before logout is
            // called, the body would carry the empty default instead of the account's uid.
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Signed like the other account reads but sent through plain request, not requestAuth.
        request(asyncHttpResponse, param, "=logout", BusinessType.REQ_TYPE_SHIPPER_LOGINOUT);
    }

    /**
     * 注册
     * @param asyncHttpResponse 回调
     * @param mobile 手机号
     * @param password 密码
     * @param smsCode 短信验证码
     * @param pmobile 推荐人手机号码
     */
    public static void register(final OnAsyncHttpResponse asyncHttpResponse, String mobile, String password, String smsCode, String pmobile) {
        JSONObject param = new JSONObject();

        try {
            param.put("mobile", mobile);
            param.put("password", NetworkTool.get32Md5ToLowerCase(password));
            // pmobile is optional in effect: a null value removes the key under org.json's put
            // rules, so the body simply omits it.
            param.put("pmobile", pmobile);
            param.put("smsCode", smsCode);
            // lng and lat are read from preferences, not passed in. org.json throws for NaN or
            // infinite doubles; if lng fails, lat is never added and the request is still sent.
            param.put("lng", PreferenceUtils.getDouble("global_key_lng"));
            param.put("lat", PreferenceUtils.getDouble("global_key_lat"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // register, like login, relies only on the fields above, with no sign or timestamp.
        requestAuth(asyncHttpResponse, param, "=register", BusinessType.REQ_TYPE_SHIPPER_REG);
    }

    /**
     * 获取短信验证码
     * @param asyncHttpResponse 回调
     * @param mobile 手机号码
     * @param smsType 类型
     */
    public static void getSmsCode(final OnAsyncHttpResponse asyncHttpResponse, String mobile, int smsType) {
        JSONObject param = new JSONObject();

        try {
            // This body carries just mobile and smsType, with no sign, uid or timestamp.
            param.put("mobile", mobile);
            // smsType is sent as given; this method does not check which values are valid.
            param.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getSmsCode", BusinessType.REQ_TYPE_SHIPPER_SMSCODE);
    }

    /**
     * 找回密码
     * @param asyncHttpResponse 回调
     * @param mobile 手机号码
     * @param smsCode 短信验证码
     * @param password 密码
     */
    public static void findPassword(final OnAsyncHttpResponse asyncHttpResponse, String mobile, String smsCode, String password) {
        JSONObject param = new JSONObject();

        try {
            param.put("mobile", mobile);
            // Unlike rePassword, nothing here is signed; the body identifies the account only by
            // mobile and smsCode.
            param.put("smsCode", smsCode);
            param.put("password", NetworkTool.get32Md5ToLowerCase(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAuth(asyncHttpResponse, param, "=findPassword", BusinessType.REQ_TYPE_SHIPPER_FINDPASSWORD);
    }

    /**
     * 修改密码
     * @param asyncHttpResponse 回调
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    public static void rePassword(final OnAsyncHttpResponse asyncHttpResponse, String oldPassword, String newPassword) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=rePassword", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp",timestamp);
            // The old password goes under the key password and the new one under newPassword, both
            // through the same transform as login, so each matches the form used at registration.
            param.put("password", NetworkTool.get32Md5ToLowerCase(oldPassword));
            param.put("newPassword", NetworkTool.get32Md5ToLowerCase(newPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // rePassword is the only signed method in this class that uses requestAuth; the other
        // signed calls use request, requestWithOption or upload.
        requestAuth(asyncHttpResponse, param, "=rePassword", BusinessType.REQ_TYPE_SHIPPER_EDITPASSWORD);
    }

    /**
     * 用户详情
     * @param asyncHttpResponse 回调
     */
    public static void getUserInfo(final OnAsyncHttpResponse asyncHttpResponse) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getUserInfo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getUserInfo, getShipperType and getCargoType send the same three-field body and differ
        // only in action and BusinessType.
        request(asyncHttpResponse, param, "=getUserInfo", BusinessType.REQ_TYPE_SHIPPER_USERINFO);
    }

    /**
     * 获取货主类型
     * @param asyncHttpResponse 回调
     */
    public static void getShipperType(final OnAsyncHttpResponse asyncHttpResponse) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getShipperType", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getShipperType", BusinessType.REQ_TYPE_SHIPPER_SHIPPERTYPE);
    }

    /**
     * 获取货物类型
     * @param asyncHttpResponse 回调
     */
    public static void getCargoType(final OnAsyncHttpResponse asyncHttpResponse) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getCargoType", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getCargoType", BusinessType.REQ_TYPE_SHIPPER_CARGOTYPE);
    }

    /**
     * 编辑用户详情
     * @param asyncHttpResponse 回调
     * @param pmobile 邀请人手机号码
     * @param type 货主类型
     * @param cargoType 货物类型
     */
    public static void reUserInfo(final OnAsyncHttpResponse asyncHttpResponse, String pmobile, int type, String cargoType) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=reUserInfo", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
            // pmobile, type and cargoType are sent exactly as given; cargoType is a string here,
            // so any list the caller joins must be formatted before this call.
            param.put("pmobile", pmobile);
            param.put("type", type);
            param.put("cargoType", cargoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses requestWithOption, which takes one flag, passed as true here; every other signed
        // read in this class uses plain request.
        requestWithOption(asyncHttpResponse, param, "=reUserInfo", BusinessType.REQ_TYPE_SHIPPER_EDITUSERINFO, true);
    }

    /**
     * 查询优惠券列表
     * @param asyncHttpResponse 回调
     * @param page 页号
     * @param pageSize 页面记录数
     */
    public static void getCouponList(final OnAsyncHttpResponse asyncHttpResponse, int page, int pageSize) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getCouponList", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
            // page and pageSize are passed through unchecked, as in getScoreList and
            // getMessageList, which build the same paged body.
            param.put("page", page);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getCouponList", BusinessType.REQ_TYPE_SHIPPER_COUPONLIST);
    }

    /**
     * 查询积分列表
     * @param asyncHttpResponse 回调
     * @param page 页号
     * @param pageSize 页面记录数
     */
    public static void getScoreList(final OnAsyncHttpResponse asyncHttpResponse, int page, int pageSize) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getScoreList", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid",""));
            param.put("timestamp", timestamp);
            param.put("page", page);
            // A pageSize of 0 or less is not corrected here and reaches the server as given.
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getScoreList", BusinessType.REQ_TYPE_SHIPPER_SCORELIST);
    }

    /**
     * 查询消息列表
     * @param asyncHttpResponse 回调
     * @param page 页号
     * @param pageSize 页面记录数
     */
    public static void getMessageList(final OnAsyncHttpResponse asyncHttpResponse, int page, int pageSize) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getMessageList", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid", ""));
            param.put("timestamp", timestamp);
            // Same paged body as getCouponList; only the action and BusinessType differ.
            param.put("page", page);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getMessageList", BusinessType.REQ_TYPE_SHIPPER_MESSAGELIST);
    }

    /**
     * 查询消息详情
     * @param asyncHttpResponse 回调
     * @param msgId 消息ID
     */
    public static void getMessageView(final OnAsyncHttpResponse asyncHttpResponse, String msgId) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getMessageView", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid", ""));
            param.put("timestamp", timestamp);
            // A null msgId removes the key, leaving only the three common fields in the body.
            param.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(asyncHttpResponse, param, "=getMessageView", BusinessType.REQ_TYPE_SHIPPER_MESSAGEVIEW);
    }

    /**
     * 获取分享地址
     * @param asyncHttpResponse 回调
     */
    public static void getShareUrl(final OnAsyncHttpResponse asyncHttpResponse) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=getShareUrl", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid", ""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No parameter beyond the common three is needed, so the reply depends only on the signed
        // uid.
        request(asyncHttpResponse, param, "=getShareUrl", BusinessType.REQ_TYPE_SHIPPER_SHAREURL);
    }

    /**
     * 意见反馈
     * @param asyncHttpResponse 回调
     * @param content 内容
     * @param filePaths 图片路径
     */
    public static void postFeedback(final OnAsyncHttpResponse asyncHttpResponse, String content, String filePaths) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=postFeedback", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid", ""));
            param.put("timestamp", timestamp);
            // Only the text goes into the JSON; the image paths travel as the last argument to
            // upload, as one String even though the parameter name is plural.
            param.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postFeedback passes true, true to upload, while uploadFace passes false, true; the
        // difference lies in those two flags, not in the body.
        upload(asyncHttpResponse, param, "=postFeedback", BusinessType.REQ_TYPE_SHIPPER_FEEDBACK, true, true, filePaths);
    }

    /**
     * 上传头像
     * @param asyncHttpResponse 回调
     * @param filePaths 图片路径
     */
    public static void uploadFace(final OnAsyncHttpResponse asyncHttpResponse, String filePaths) {
        JSONObject param = new JSONObject();

        try {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            param.put("sign", getSign("=uploadFace", timestamp));
            param.put("uid", PreferenceUtils.getString("global_key_uid", ""));
            param.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries no data besides the common three fields; the file itself is supplied
        // through filePaths.
        upload(asyncHttpResponse, param, "=uploadFace", BusinessType.REQ_TYPE_SHIPPER_UPDATEFACE, false, true, filePaths);
    }
}
