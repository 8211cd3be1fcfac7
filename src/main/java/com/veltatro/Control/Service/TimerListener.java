/*
 * Callbacks FormatTimerReceiver uses to deliver mm:ss text and the uninterrupted end of the
 * countdown.
 */
package com.veltatro.Control.Service;

public interface TimerListener {
    void onTimeChanged(String time);  // 格式化时间改变监听

    void onTimeFinished();    // 倒计时结束监听
}
