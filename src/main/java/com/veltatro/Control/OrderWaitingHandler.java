/*
 * Handler for OrderWaitingActivity. Message 2 sends a push request for the waiting cargo; message
 * 3 raises a displayed truck count and reposts itself until the count reaches 300.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.os.Handler;
import android.os.Message;

import com.veltatro.api.CargoApi;

class OrderWaitingHandler
        extends Handler {

    final OrderWaitingActivity activity;

    OrderWaitingHandler(OrderWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                if (activity.cargoId != null) {
                    activity.showLoading(true);
                    CargoApi.pushCargo(activity, activity.cargoId, 3);
                }
                break;
            case 3:
                // Adds 1, 2 or 3: Math.random() is below 1, so 1 + r*3 stays below 4 before
                // truncation.
                activity.truckCount += (int) (1 + Math.random() * 3);
                activity.infoText.setText(String.format(activity.getResources().getString(R.string.order_wait_info),
                        activity.truckCount));
                if (activity.truckCount < 300) {
                    // The cast applies before multiplying, so delays are whole seconds from 2 to
                    // 5; for example, r=0.9 gives 5.6, truncated to 5, so 5000 ms.
                    this.sendEmptyMessageDelayed(3,
                            (int) (2 + Math.random() * 4) * 1000);
                }
                break;
        }
    }

}
