/*
 * Shows the countdown on a button from the com.settings.timer broadcast. While counting, it shows
 * the seconds and disables clicks. At zero it restores the resend text, re-enables the button and
 * requests a cancel in TimerService.
 */
package com.veltatro.Control.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.veltatro.R;

public class TimerReceiver extends BroadcastReceiver {
    private Button countdownButton;  // 倒计时按钮

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && "com.settings.timer".equals(action)) {
                // Must be set through setCountdownButton before a tick arrives, since it is used
                // without a null check.
                countdownButton.setText(intent.getIntExtra("key_currentTime", 0) + "秒");
                countdownButton.setClickable(false);
                int total = intent.getIntExtra("key_currentTime", 0);
                // The interrupt broadcast also carries zero, so a cancelled countdown re-enables
                // the button too. cancelRequested then stays set until resetCancel clears it.
                if (total == 0) {
                    countdownButton.setText(context.getResources().getString(R.string.reg_getCode_resend));
                    countdownButton.setClickable(true);
                    TimerService.requestCancel();
                }
            }
        }
    }

    public void setCountdownButton(Button button) {
        countdownButton = button;
    }
}
