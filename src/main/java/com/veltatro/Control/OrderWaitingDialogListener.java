/*
 * Confirm handler for the order-waiting dialog. With no cargo id it stops the waiting loop and
 * closes the screen. Otherwise it asks the server to cancel the cargo when the network is up, or
 * shows a network-error toast and leaves the order as it is.
 */
package com.veltatro.Control;

import android.content.DialogInterface;

import com.veltatro.Control.base.AppUtils;
import com.veltatro.R;
import com.veltatro.api.CargoApi;

class OrderWaitingDialogListener implements DialogInterface.OnClickListener {

    final OrderWaitingActivity activity;


    OrderWaitingDialogListener(OrderWaitingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.cargoId == null) {
            // Clearing isActive stops ProgressHandler from scheduling its next one-second tick.
            OrderWaitingActivity.isActive = false;
            AppUtils.finishToRoot(activity, true);

        } else {
            if (activity.isNetworkAvailable()) {
                activity.showLoading(true);
                CargoApi.cancelCargo(activity, activity.cargoId);

            } else {
                activity.showToast(activity.getResources()
                        .getString(R.string.network_not_work));
            }
        }
    }
}
