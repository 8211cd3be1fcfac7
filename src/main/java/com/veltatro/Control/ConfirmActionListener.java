/*
 * Dialog button handler that runs a cargo action for the order on OrderDetailActivity. With the
 * network up and an order id present, it turns on the loading indicator and sends a request chosen
 * by actionType: delete when it is 5, cancel when it is 1. A null id or no network only shows a
 * toast. The dialog is dismissed afterwards on every path.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.DialogInterface;

import com.veltatro.api.CargoApi;

class ConfirmActionListener
        implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    int actionType;
    String orderId;

    public ConfirmActionListener(OrderDetailActivity activity, int actionType, String orderId) {
        this.activity = activity;
        this.actionType = actionType;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isNetworkAvailable()) {
            if (orderId != null) {
                activity.showLoading(true);
                if (actionType == 5) {
                    CargoApi.delCargo(activity, orderId);
                } else if (actionType == 1) {
                    CargoApi.cancelCargo(activity, orderId);
                }
            } else {
                activity.showToastRes(R.string.order_detail_id_wrong);
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.network_remind));
        }

        dialog.dismiss();
    }

}
