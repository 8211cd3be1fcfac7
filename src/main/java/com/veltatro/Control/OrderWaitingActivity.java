/*
 * Shows the countdown while a posted cargo order waits for trucks. It updates a text timer from
 * the TimerListener callbacks and animates a wave through a ProgressHandler. init takes the wait
 * length from the seconds TimerService still has left, or a fresh 360 seconds when none are left.
 * It then scales the wave, starts the service and queues delayed handler messages. When the
 * countdown ends a timeout dialog appears. continueWaiting re-sends the cargo and restarts the
 * full wait once the push reply arrives. After a timeout, Back sends a cancel request; its reply
 * clears the saved order id and runs a finish task two seconds later.
 */
package com.veltatro.Control;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.veltatro.Control.Service.TimerListener;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.R;
import com.veltatro.View.WaterWaveProgress.WaterWaveView;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.CargoApi;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.Base.BaseDataBean;
import com.business.model.bean.shipper.ShipperPushCargoBean;
import com.business.model.BusinessType;

public class OrderWaitingActivity extends BaseHttpControlActivity implements
        TimerListener {

    /**
     * Set in init and cleared in onDestroy, so it is non-null only while a waiting screen exists.
     */
    public static OrderWaitingActivity instance;
    @IocView(id = R.id.timeText)
    private TextView timeText;
    @IocView(id = R.id.waveView)
    private WaterWaveView waveView;

    /**
     * True from continueWaiting until the push reply arrives; only this flag lets handleSuccess
     * restart the timer.
     */
    private boolean isSending = false;
    /**
     * Set when the countdown ends; while it is true, Back cancels the order instead of leaving the
     * screen.
     */
    private boolean isTimeout = false;
    String cargoId = null;
    int truckCount = 0;

    private Handler waitingHandler = new OrderWaitingHandler(this);
    /**
     * These are static, so their values outlive a single instance of this screen; initWaveView
     * recomputes progress on every start.
     */
    static int progress = 100;
    static int lastProgress = 0;
    static boolean isActive = true;
    private ProgressHandler waveHandler = null;
    @IocView(id = R.id.infoText)
    TextView infoText;

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.order_waiting);
        instance = this;
        cargoId = getIntent().getStringExtra("global_cargo_id");
        // The extra must be a decimal integer string. When it is absent, the count saved by
        // onPause in AppConfig.waitingTruckCount is used instead.
        if (getIntent().getStringExtra("global_key_value") != null) {
            truckCount = Integer.parseInt(getIntent().getStringExtra(
                    "global_key_value"));
        } else
            truckCount = AppConfig.waitingTruckCount;

        showTitleBarWithLeft(R.string.back, R.string.cancel_waiting,
                new OrderWaitingBackListener(this),
                new OrderWaitingCancelListener(this),
                true);

        // Reusing the remaining seconds lets a reopened screen carry on an existing countdown: 200
        // seconds left gives a 200-second wait here.
        int totalWaitingTime = (int) TimerService.getRemainingSeconds();
        if (TimerService.getRemainingSeconds() == 0)
            totalWaitingTime = 360;

        initWaveView(totalWaitingTime);
        startCountdown(totalWaitingTime);
        scheduleTimers(totalWaitingTime);
    }

    @Override
    public void onNetworkUnavailable() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void handleSuccess(int reqCode, Object result) {
        BaseDataBean baseDataBean = (BaseDataBean) result;
        if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_CANCELORDER) {
            TimerService.requestCancel();
            showToast(baseDataBean.msg);
            PreferenceUtils.putString("global_key_waiting_order_id", "");
            isActive = false;
            isTimeout = false;
            truckCount = 0;
            // OrderWaitingFinishTask runs 2000 ms later on the base handler, after the service has
            // been asked to cancel and isActive is already false.
            getHandler().postDelayed(new OrderWaitingFinishTask(this), 2000L);
        } else if (baseDataBean.reqID == BusinessType.REQ_TYPE_SHIPPER_PUSHCARGO) {
            // 8512 is the pushCargo reply sent by continueWaiting.
            ShipperPushCargoBean dataBean = (ShipperPushCargoBean) result;

            // An empty truckNum leaves the previous text in infoText unchanged.
            if (dataBean != null && !isEmpty(dataBean.truckNum)) {
                infoText.setText(String.format(getResources().getString(
                                R.string.shipper_push_truck_found),
                        dataBean.truckNum == null ? "0" : dataBean.truckNum));
            }
            isActive = true;

            // isSending is set only in continueWaiting. This restarts a full 360-second countdown
            // and the wave, and message 2 arrives 3 minutes later.
            if (isSending) { // 确认提交后开启服务
                isSending = false;
                TimerService.resetCancel();
                Intent intent = new Intent(this, TimerService.class);
                Bundle bundle = new Bundle();
                bundle.putInt("key_newTime", 360);
                intent.putExtras(bundle);
                startService(intent);
                waveHandler.sendEmptyMessageDelayed(1, 1000);
                waitingHandler.sendEmptyMessageDelayed(2, 3 * 60 * 1000); // 延时3分钟后超时
            }
        }
        showLoading(false);
    }

    @Override
    public void handleFailure(int reqCode, String errorMessage) {
        showLoading(false);
        showToast(errorMessage);
    }

    @Override
    public void handleError(int reqCode, String errorMessage) {
        showLoading(false);
        showToastRes(R.string.error);
    }

    private void scheduleTimers(int waitingTime) {
        // Message 2 re-pushes the order when 3 minutes of the wait (waitingTime, in seconds) are left.
        long totalRemainingTime = (waitingTime - 3 * 60) * 1000L;
        if (totalRemainingTime >= 0) {
            waitingHandler.sendEmptyMessageDelayed(2, totalRemainingTime);
        }
        // Message 3 is queued only when the type extra is 1 or absent; PlaceOrdersActivity passes
        // its serviceMode under this key.
        if (getIntent().getIntExtra("global_key_type", 1) == 1) {
            // 2到5秒之后刷新
            int time = (int) (2.0 + Math.random() * 4.0) * 1000;
            waitingHandler.sendEmptyMessageDelayed(3, time);
        }
    }

    private void initWaveView(int time) {
        waveView.setAmplitude(1000.0F);
        waveView.setWaveSpeed(0.05f);
        // Integer percent of the full 360-second wait: 360 s gives 100 and 180 s gives 50, and any
        // fraction is dropped.
        progress = time * 100 / 360;
        waveView.setProgress(progress);
        isActive = true;

        waveHandler = new ProgressHandler(waveView);
        // Message 1 starts the wave updates one second after setup.
        waveHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    private void startCountdown(int time) {

        infoText.setText(String.format(
                getResources().getString(R.string.shipper_push_truck_found),
                truckCount));
        timeText.setText("00:00");
        // The alert stays suppressed while this screen exists and is turned back on in onDestroy.
        TimerService.setSuppressAlert(true);
        TimerService.enableFinishToast();

        startTimerService(time);
    }

    private void startTimerService(int time) {
        // Undoes any earlier TimerService.requestCancel before the service is started again.
        TimerService.resetCancel();
        Intent intent = new Intent(this, TimerService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_newTime", time);
        intent.putExtras(bundle);
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so that init can restore the count when the screen is recreated without a
        // key-value extra.
        AppConfig.waitingTruckCount = truckCount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared flags are lowered first, then the pending wave and timer messages are dropped
        // so that none of them reach a destroyed view.
        isActive = false;
        TimerService.setSuppressAlert(false);

        // All three removals depend on getHandler being non-null.
        if (getHandler() != null) {
            waveHandler.removeMessages(1);
            waitingHandler.removeMessages(2);
            waitingHandler.removeMessages(3);
        }
        instance = null;
        System.gc();
    }

    private void stopTimerService() {
        Intent intent = new Intent(this, TimerService.class);
        stopService(intent);
        System.gc();
    }

    /**
     * Asks for confirmation before cancelling; both button listeners receive this activity.
     */
    final void showCancelDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.order_cancel_confirm)
                .setPositiveButton(R.string.confirm,
                        new OrderWaitingDialogListener(this))
                .setNegativeButton(R.string.cancel,
                        new OrderWaitingDismissListener(this)).create().show();
    }

    private void showTimeoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_time_finished_confirm)
                .setMessage(R.string.order_time_finished)
                .setPositiveButton(R.string.continue_wait,
                        new OrderWaitingRetryListener(this))
                .setNegativeButton(R.string.back_home,
                        new OrderWaitingHomeListener(this)).create().show();
        // The service is stopped as soon as the dialog is shown; a later continueWaiting starts it
        // again through handleSuccess.
        stopTimerService();
    }

    /**
     * Does nothing when cargoId is null and only shows a toast when offline; the timer restarts
     * only after the push reply reaches handleSuccess.
     */
    final void continueWaiting() {
        if (isNetworkAvailable()) {
            if (cargoId != null) {
                isSending = true;
                isTimeout = false;
                showLoading(true);

                // The wave fills at once, before the reply arrives.
                waveView.setProgress(100);

                CargoApi.pushCargo(this, cargoId, 6);
            }
        } else {
            showToastRes(R.string.error_network);
        }
    }

    /*** 倒计时结束 ***/
    @Override
    public void onTimeFinished() {
        PreferenceUtils.putInt("key_currentTime", 0);
        timeText.setText("00:00");
        isTimeout = true;
        // Drops any pending refresh message 3 before the timeout dialog appears.
        waitingHandler.removeMessages(3);
        showTimeoutDialog();
    }

    @Override
    public void onTimeChanged(String time) {
        timeText.setText(time);
    }

    @Override
    public void onBackPressed() {
        // After a timeout, Back sends cancelCargo; the cancel branch of handleSuccess then runs
        // the finish task two seconds later.
        if (isTimeout) {
            showLoading(true);
            CargoApi.cancelCargo(this, cargoId);
        } else
            super.onBackPressed();
    }
}
