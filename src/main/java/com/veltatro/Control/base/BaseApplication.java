/*
 * Application object that, at process start, fills the shared AppConfig fields, starts the Baidu
 * map SDK, the cube library and Umeng settings, and sets up networking and Xiaomi push when a base
 * URL is already set. It is also the response handler for several business requests: truck type
 * lists go into AppCache, and held, cancelled or newly pushed cargo updates the saved waiting
 * order id and the TimerService, and for a held cargo opens DriverLocationActivity from the
 * current activity, which BaseActivity.onCreate keeps up to date.
 */
package com.veltatro.Control.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.baidu.mapapi.SDKInitializer;
import com.veltatro.Control.DriverLocationActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.Receiver.NetworkReceiver;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.util.PreferenceUtils;
import com.business.model.BusinessType;
import com.business.model.DoMainModelManager;
import com.business.model.OnAsyncHttpResponse;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.HoldCargoBean;
import com.business.model.bean.PushAddCargoBean;
import com.business.model.bean.TruckTypeBean;
import com.business.model.bean.TruckTypeListBean;
import com.business.network.NetWorkConfig;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class BaseApplication extends Application implements
        OnAsyncHttpResponse {

    public static boolean isProduction = true;
    public static String baseUrl = "";

    public static String requestPath = "/heimao/shipperApp.shtml?method";
    private int devPort = 8030;
    private int prodPort = 443;
    private int retryCount = 2;
    private int timeoutMillis = 10000;
    private boolean initialized = false;

    private static PushRequestHandler pushHandler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppConfig fields are set first because adapters read them statically, e.g.
        // MessageExpandableAdapter inflates rows through AppConfig.layoutInflater.
        AppConfig.appContext = getApplicationContext();
        AppConfig.layoutInflater = LayoutInflater.from(this);
        AppConfig.appResources = getResources();
        initMap();
        // Network and push setup run here only if baseUrl was given a value before this point;
        // otherwise they wait for explicit calls, and sendPushMessage needs initPush to have run.
        if (!TextUtils.isEmpty(baseUrl)) {
            initNetwork();
            initPush();
        }
        initReceiver();
        MobclickAgent.setDebugMode( true );
        MobclickAgent.openActivityDurationTrack(true);
        in.srain.cube.Cube.onCreate(this);

    }

    private void initMap() {
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * The port depends on isProduction: 443 (HTTPS) in production, 8030 otherwise. It uses 2 retries, a
     * 10000 ms timeout and GBK encoding. An init failure is printed and not rethrown.
     */
    public void initNetwork() {
        NetWorkConfig config = new NetWorkConfig();
        if (isProduction) {
            config.port = prodPort;
        } else {
            config.port = devPort;
        }
        config.retries = retryCount;
        config.timeout = timeoutMillis;
        config.encode = "GBK";
        // baseUrl is the single server address; setDebugger below runs even if init threw.
        config.url.add(baseUrl);
        try {
            DoMainModelManager.initDoMainModel(getApplicationContext(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DoMainModelManager.setDebugger(true);
    }

    public void initPush() {
        // One handler is kept in a static field and built once per process.
        if (pushHandler == null) {
            pushHandler = new PushRequestHandler(this,
                    getApplicationContext());
        }
        // Application.onCreate runs in every process of the app, so push registration is limited
        // to the main process to avoid registering more than once.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID",
                    "YOUR_MIPUSH_APP_KEY");
        }
    }

    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process is the one named after the package; matching both pid and name
            // finds this process's entry.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private NetworkReceiver receiver;

    private void initReceiver() {
        receiver = new NetworkReceiver(this);
        receiver.setListener(new NetworkEventListener(this));
    }

    /**
     * initPush must have run first; pushHandler stays null until then.
     */
    public static void sendPushMessage(Message msg) {
        pushHandler.sendMessage(msg);
    }

    @Override
    public void onSuccess(int requestId, Object response) {
        // Branches on the reqID carried in the response bean, not on the requestId argument; a
        // null response is ignored, as are types not listed.
        BaseDataBean baseBean = (BaseDataBean) response;
        if (baseBean != null) {
            if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_TRUCKTYPE) {
                TruckTypeListBean base = (TruckTypeListBean) response;
                SparseArray array = base.listData;
                // Each truck type is stored by its type parsed as an int, in both the name map and
                // the bean map; the loaded flag is set only if at least one entry arrives.
                for (int i = 0; i < array.size(); i++) {
                    AppCache.truckTypesLoaded = true;
                    AppCache.truckTypeNames.put(
                            Integer.parseInt(((TruckTypeBean) array.get(i)).type),
                            ((TruckTypeBean) array.get(i)).name);
                    AppCache.truckTypes.put(
                            Integer.parseInt(((TruckTypeBean) array.get(i)).type),
                            (TruckTypeBean) array.get(i));
                }
            } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_PUSH_HOLDCARGO) {
                HoldCargoBean bean = (HoldCargoBean) response;
                // A held cargo ends the wait: the timer is cancelled and the waiting order id
                // cleared before the driver location screen opens with phone, name, cargo id and
                // cargo type 1.
                TimerService.requestCancel();
                PreferenceUtils.putString("global_key_waiting_order_id", "");
                Bundle bundle = new Bundle();
                bundle.putString("global_key_phone", bean.mobile);
                bundle.putString("global_key_name", bean.name);
                bundle.putString("global_cargo_id", bean.cargoId);
                bundle.putInt("global_cargo_type", 1);
                // The last flag to startActivityWithBundle is false from HomeActivity and true
                // from any other screen.
                if (currentActivity instanceof HomeActivity) {
                    AppUtils.startActivityWithBundle(currentActivity,
                            DriverLocationActivity.class, bundle, false);
                } else {
                    AppUtils.startActivityWithBundle(currentActivity,
                            DriverLocationActivity.class, bundle, true);
                }
            } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER || baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_PUSH_CANCELCARGO) {
                PreferenceUtils.putString("global_key_waiting_order_id", "");
                TimerService.requestCancel();
            } else if (baseBean.reqID == BusinessType.REQ_TYPE_SHIPPER_PUSH_ADDCARGO) {
                PushAddCargoBean result = (PushAddCargoBean) response;
                if (result != null) {
                    // An empty cargo id leaves any stored waiting order id in place.
                    if (!TextUtils.isEmpty(result.cargoId)) {
                        PreferenceUtils.putString("global_key_waiting_order_id", result.cargoId);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, String response) {
        // Only a failure with request id 4012 clears the waiting order id; other failures change
        // nothing.
        if (requestId == 4012) {
            PreferenceUtils.putString("global_key_waiting_order_id", "");
        }
    }

    private Activity currentActivity;

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        receiver.unregister();
    }

}
