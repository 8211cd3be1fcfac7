/*
 * Launch screen that sets up the storage directories, may log in, and then opens HomeActivity.
 * Results of the login request go to openHome, which measures time since loadData began. If less
 * than 2000 ms has passed, openHome posts message 65536 to the base handler for the remainder.
 * Other branches of loadData post the same message after a fixed delay. A successful login saves
 * uid and token before opening home.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.api.UserApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.CommonModelBean;
import com.business.model.BusinessType;

import java.io.File;
import java.util.Date;

/**
 * Splash
 */
public class SplashActivity extends BaseHttpControlActivity {
    /**
     * Set at the start of loadData; openHome measures the minimum splash time from it.
     */
    private long startTime = 0L;
    private long currentTime = 0L;

    private String account = null;
    private String accountPassword = null;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);

        // When the launch only brought an existing task to the front, this splash finishes, though
        // init still goes on to initDirectories.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

        initDirectories();
    }

    @Override
    public void onNetworkUnavailable() {
        getHandler().sendEmptyMessageDelayed(65536, 1000);
    }

    @Override
    public void loadData() {
        startTime = new Date().getTime();

        if (isNetworkAvailable()) {
            // Non-production builds skip the base URL check below and go straight to login or the
            // delayed message.
            if (!BaseApplication.isProduction) {
                if (!isEmpty(account) && !isEmpty(accountPassword)) {
                    showLoading(true);
                    UserApi.login(this, account, accountPassword);
                } else {
                    getHandler().sendEmptyMessageDelayed(65536, 1000);
                }
            } else {
                // Without a base URL, a SplashServerRunnable runs on a new thread instead of
                // logging in here.
                if (isEmpty(BaseApplication.baseUrl)) {
                    new Thread(new SplashServerRunnable(this)).start();
                } else {
                    if (!isEmpty(account) && !isEmpty(accountPassword)) {
                        showLoading(true);
                        UserApi.login(this, account, accountPassword);
                    } else {
                        getHandler().sendEmptyMessageDelayed(65536, 2000);
                    }
                }
            }
        } else {
            getHandler().sendEmptyMessageDelayed(65536, 2000);
        }
    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {
        showLoading(false);
        CommonModelBean modelBean = (CommonModelBean) returnValue;
        if (modelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_LOGIN) {
            // Credentials are saved before openHome, so they are stored before the home screen is
            // reached.
            LoginHelper.onLoginSuccess();
            saveUserInfo(modelBean);
            openHome();
        } else if (modelBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER) {
            TimerService.requestCancel();
            PreferenceUtils.putString("global_key_waiting_order_id", "");
        }
    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {
        showLoading(false);
        // Failure still opens home, only without calling saveUserInfo.
        openHome();
    }

    @Override
    public void handleError(int actionId, String errorMsg) {
        showLoading(false);
        openHome();
    }

    private void initDirectories() {
        // Uses external storage when mounted, otherwise the app's private files directory, under a
        // fixed folder name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AppConfig.appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BlackCat";
        } else {
            AppConfig.appDir = getFilesDir().getAbsolutePath() + File.separator + "BlackCat";
        }
        AppConfig.imageDir = AppConfig.appDir + File.separator + "image";

        ensureDirectory(AppConfig.imageDir);
    }

    private void ensureDirectory(String dirPath) {
        File directory = new File(dirPath);
        // mkdirs also creates missing parents, so the app folder and its image subfolder are made
        // in one call.
        if (!directory.exists())
            directory.mkdirs();
    }

    /**
     * 保存登录信息
     */
    private void saveUserInfo(CommonModelBean modelBean) {
        PreferenceUtils.putString("global_key_uid", modelBean.uid);
        PreferenceUtils.putString("global_key_token", modelBean.token);
    }

    private void openHome() {
        currentTime = new Date().getTime();
        // For example, with a start at 0 and a response at 700 ms, the message is posted after
        // 1300 ms; a response at 2500 ms opens home at once.
        if (currentTime - startTime >= 2000) {
            AppUtils.startActivity(SplashActivity.this, HomeActivity.class, true);
        } else {
            getHandler().sendEmptyMessageDelayed(
                    65536, 2000 - (currentTime - startTime));
        }
    }

}
