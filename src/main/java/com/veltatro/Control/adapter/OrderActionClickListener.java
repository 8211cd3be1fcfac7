/*
 * Handles the action button of an order row, choosing what to do by the status and pay status
 * captured at bind time. Statuses 1 and 5 open a confirm dialog on the adapter, and status 2 opens
 * the driver location screen. Statuses 3 and 4 open the payment screen, except that a paid
 * status-4 order opens the rating dialog instead. Screens are started through AppUtils with a
 * Bundle, which requires the adapter's context to be a BaseActivity.
 */
package com.veltatro.Control.adapter;

import android.os.Bundle;
import android.view.View;

import com.veltatro.R;
import com.veltatro.Control.DriverLocationActivity;
import com.veltatro.Control.OrderPayActivity;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseActivity;

class OrderActionClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    public int orderStatus;
    public String cargoId;
    public String driverPhone;
    public String cargoValue;
    public int payStatus;

    public OrderActionClickListener(OrderListAdapter adapter, int orderStatus, String cargoId, String driverPhone, String cargoValue, int payStatus) {
        this.adapter = adapter;
        this.orderStatus = orderStatus;
        this.cargoId = cargoId;
        this.driverPhone = driverPhone;
        this.cargoValue = cargoValue;
        this.payStatus = payStatus;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // Statuses outside 1 to 5, such as 9, match no case and the click does nothing.
        switch (orderStatus) {
            case 1:
                adapter.showConfirmDialog(R.string.order_action_cancel_confirm,
                        orderStatus, cargoId);
                break;
            case 2:
                bundle = new Bundle();
                // Only the location screen also receives the pay status and the order status; the
                // payment screen gets only id, phone and value.
                bundle.putInt("global_pay_statue", payStatus);
                bundle.putString("global_cargo_id", cargoId);
                bundle.putString("global_key_phone", driverPhone);
                bundle.putString("global_key_value", cargoValue);
                bundle.putInt("global_cargo_type", orderStatus);
                AppUtils.startActivityWithBundle(((BaseActivity) adapter.context),
                        DriverLocationActivity.class, bundle, false);
                break;
            case 3:
                // Status 3 acts only when unpaid (payStatus 0); otherwise the click does nothing,
                // which matches the button being hidden for that case.
                if (payStatus == 0) {
                    bundle = new Bundle();
                    bundle.putString("global_cargo_id", cargoId);
                    bundle.putString("global_key_phone", driverPhone);
                    bundle.putString("global_key_value", cargoValue);

                    AppUtils.startActivityWithBundle(
                            ((BaseActivity) adapter.context),
                            OrderPayActivity.class, bundle, false);
                }
                break;
            case 4:
                // payStatus 1 leads to rating; any other value, including 0, leads to payment.
                if (payStatus == 1) {
                    adapter.showRatingDialog(cargoId);
                } else {
                    bundle = new Bundle();
                    bundle.putString("global_cargo_id", cargoId);
                    bundle.putString("global_key_phone", driverPhone);
                    bundle.putString("global_key_value", cargoValue);

                    AppUtils.startActivityWithBundle(((BaseActivity) adapter.context), OrderPayActivity.class, bundle,
                            false);
                }
                break;
            case 5:
                adapter.showConfirmDialog(
                        R.string.order_action_delete_confirm,
                        orderStatus, cargoId);
                break;

        }
    }

}
