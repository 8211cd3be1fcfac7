/*
 * Listens for the com.settings.timer tick broadcast and formats its seconds count as mm:ss for a
 * TimerListener. It also reports the end of the countdown when the count is zero and the interrupt
 * flag is not set.
 */
package com.veltatro.Control.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FormatTimerReceiver extends BroadcastReceiver {
    private TimerListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && "com.settings.timer".equals(action)) {
                // The extra is read as an int, and a missing extra reads as 0, which counts as the
                // end.
                long total = intent.getIntExtra("key_currentTime", 0);

                // Example: 125 seconds gives 2 minutes and 5 seconds, shown as 02:05. Minutes are
                // not capped, so 3600 shows as 60:00.
                long elapsedMinutes = total / 60;
                long elapsedSeconds = total - elapsedMinutes * 60;

                String minutesStr = String.format("%02d", elapsedMinutes);
                String secondsStr = String.format("%02d", elapsedSeconds);
                String formattedTime = minutesStr + ":" + secondsStr;

                if (listener != null) {
                    listener.onTimeChanged(formattedTime);
                }

                total = intent.getIntExtra("key_currentTime", 0);
                // sendInterruptBroadcast also sends 0 but with time_interrupt true, so a cancelled
                // countdown does not reach onTimeFinished.
                if (total == 0 && listener != null && !intent.getBooleanExtra("time_interrupt", false)) {
                    listener.onTimeFinished();
                }
            }
        }
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }
}
