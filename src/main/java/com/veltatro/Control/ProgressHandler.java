/*
 * Handler that drives the order-waiting progress view. Each message 1 recomputes a percentage from
 * TimerService's remaining seconds, updates the view only when the value changes to a multiple of
 * 5, and sends the next message after one second while OrderWaitingActivity.isActive is true. The
 * view is held through a WeakReference, so once it is gone the handler returns early and no
 * further message is sent.
 */
package com.veltatro.Control;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltatro.Control.Service.TimerService;
import com.veltatro.View.WaterWaveProgress.WaterWaveView;

import java.lang.ref.WeakReference;

class ProgressHandler extends Handler {

    private WeakReference<WaterWaveView> viewRef = null;


    public ProgressHandler(WaterWaveView view) {
        this.viewRef = new WeakReference<WaterWaveView>(view);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1:
            if (viewRef.get() == null) {
                return;
            }

            // This is integer math: 180 remaining seconds gives 18000 / 360 = 50, and 359 gives
            // 35900 / 360 = 99.
            OrderWaitingActivity.progress = (int) (100 * TimerService
                    .getRemainingSeconds()) / 360;

            if (OrderWaitingActivity.lastProgress != OrderWaitingActivity.progress) {
                if (OrderWaitingActivity.progress % 5 == 0) {
                    viewRef.get().setProgress(OrderWaitingActivity.progress);
                    Log.e("progress", OrderWaitingActivity.progress + "");
                }

                if (OrderWaitingActivity.progress % 40 == 0) {
                    System.gc();
                }
            }

            // lastProgress is static state on the activity, so later ticks with the same value
            // skip the redraw.
            OrderWaitingActivity.lastProgress = OrderWaitingActivity.progress;

            if (OrderWaitingActivity.isActive) {
                this.sendEmptyMessageDelayed(1, 1000);
            }
            break;
        }
    }
}
