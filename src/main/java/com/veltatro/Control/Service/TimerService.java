/*
 * Hosts one TimerCountDown at a time, started from the key_newTime seconds extra of each start
 * command, which replaces any running countdown. Timer, receivers and screens coordinate through
 * static fields: remainingSeconds holds the current count, cancelRequested and interrupted mark an
 * explicit stop, and suppressAlert and finishToastEnabled decide whether the timeout toast and
 * order cancel fire. Being static, these outlive the service instance and carry over between
 * countdowns until reset.
 */
package com.veltatro.Control.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class TimerService extends Service {
    /**
     * Set by sendInterruptBroadcast and sent as the time_interrupt extra; only resetCancel clears
     * it.
     */
    static boolean interrupted = false;  // 是否中断
    TimerCountDown countDownTimer;       // 倒计时
    static long remainingSeconds = 0;   // 剩余秒数
    /**
     * While true, every tick sends an interrupt instead of the time. Starting a new countdown does
     * not clear it, so resetCancel has to run first.
     */
    static boolean cancelRequested = false;
    long newTime = 0;                     // 新的时间
    static boolean suppressAlert = false;
    static boolean finishToastEnabled = false;

    /**
     * One Intent is reused for every interrupt broadcast, with its action and extras overwritten
     * each time.
     */
    Intent timerIntent = new Intent();               // 发送倒计时

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // 获取倒计时
            Bundle bundle =  intent.getExtras();
            if (bundle != null) {
                // The extra holds seconds; a missing key gives 0, which starts a zero-length
                // countdown.
                newTime = bundle.getInt("key_newTime", 0);

                // 如果已经开启，则先取消，再重新开启
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                startCountDown(newTime * 1000L);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks and onFinish once the service is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        remainingSeconds = getRemainingSeconds();
        remainingSeconds = 0;
    }

    /**
     * 主动取消倒计时
     */
    public static void requestCancel() {
        cancelRequested = true;
    }

    /**
     * 取消主动取消倒计时
     */
    public static void resetCancel() {
        cancelRequested = false;
        interrupted = false;

    }




    private void startCountDown(long ms) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every 1000 ms; for example, 60 seconds becomes 60000 ms.
        countDownTimer = new TimerCountDown(TimerService.this, ms, 1000);

        // 开启倒计时
        countDownTimer.start();
    }

    /**
     * Broadcasts a zero count with time_interrupt true, so FormatTimerReceiver skips
     * onTimeFinished while TimerReceiver still resets its button.
     */
    final void sendInterruptBroadcast() {
        interrupted = true;
        remainingSeconds = 0;
        timerIntent.setAction("com.settings.timer");
        timerIntent.putExtra("key_currentTime", 0);
        timerIntent.putExtra("time_interrupt", interrupted);
        sendBroadcast(timerIntent);
    }

    public static long getRemainingSeconds() {
        return remainingSeconds;
    }

    public static void enableFinishToast() {
        finishToastEnabled = true;
    }

    public static void setSuppressAlert(boolean suppress) {
        suppressAlert = suppress;
    }
}
