/*
 * Runs one countdown for TimerService. Each tick stores the seconds left in TimerService's static
 * state, broadcasts them on com.settings.timer, and passes an mm:ss string to
 * OrderWaitingActivity.instance when it exists. TimerService's static flags steer it:
 * cancelRequested turns every tick into an interrupt broadcast. At the end, the timeout toast and
 * order cancel run only when finishToastEnabled is set and neither suppressAlert nor
 * cancelRequested is.
 */
package com.veltatro.Control.Service;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.veltatro.R;
import com.veltatro.Control.OrderWaitingActivity;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.api.CargoApi;
import com.veltatro.util.PreferenceUtils;

class TimerCountDown extends CountDownTimer {
    final TimerService service;
    public TimerCountDown(TimerService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        // Seeded before start so getRemainingSeconds is correct before the first tick; for
        // example, 60000 ms gives 60.
        TimerService.remainingSeconds = millisInFuture / 1000L;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // After a cancel request, a tick neither updates remainingSeconds nor the activity; it
        // only broadcasts an interrupt. The underlying timer keeps ticking until cancelled or
        // finished.
        if (TimerService.cancelRequested) {
            service.sendInterruptBroadcast();
            return;
        }

        // Integer division floors, so 59500 ms left reads as 59 seconds.
        TimerService.remainingSeconds = millisUntilFinished / 1000;
        int total = (int) TimerService.remainingSeconds;
        long M = total / 60;
        long S = total - M * 60;
        String ms = String.format("%02d", M) + ":" + String.format("%02d", S);

        // The seconds left, in the form TimerReceiver and FormatTimerReceiver read
        Intent tick = new Intent("com.settings.timer");
        tick.putExtra("key_currentTime", total);
        service.sendBroadcast(tick);

        // 订单界面更改时间
        if (OrderWaitingActivity.instance != null) {
            OrderWaitingActivity.instance.onTimeChanged(ms);
        }
        Log.d("millisUntilFinished", total + "");
        // The activity receives onTimeFinished on the tick that shows 1 second left, ahead of
        // onFinish.
        if (total == 1) {
            if (OrderWaitingActivity.instance != null ) {
                OrderWaitingActivity.instance.onTimeFinished();
            }
        }
        if (TimerService.finishToastEnabled && !TimerService.suppressAlert) {
        }
    }

    @Override
    public void onFinish() {
        // Zeroed first, so readers see no time left whether or not the timeout action runs.
        TimerService.remainingSeconds = 0;
        // The order id comes from "global_key_waiting_order_id", with an empty default when
        // nothing is stored. A wait ended by a cancel or a driver (requestCancel) cancels nothing.
        if (!TimerService.suppressAlert && TimerService.finishToastEnabled && !TimerService.cancelRequested)
        {
            Toast.makeText(service, service.getResources().getString(R.string.order_waiting_timeout_tip_cancel), Toast.LENGTH_LONG).show();
            // 订单取消
            CargoApi.cancelCargo((BaseApplication) service.getApplicationContext(),
                    PreferenceUtils.getString("global_key_waiting_order_id", ""));
        }
    }
}
