/*
 * Submit click handler that acts only while the order is not yet evaluated and a cargo id exists.
 * In that case it turns on the loading indicator and requests the cargo view; otherwise the click
 * does nothing.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.api.CargoApi;

class OrderRatedSubmitListener
        implements View.OnClickListener {

    final OrderRatedActivity activity;

    OrderRatedSubmitListener(OrderRatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isEvaluated && activity.cargoId != null) {
            activity.showLoading(true);
            CargoApi.getCargoView(activity, activity.cargoId);
        }
    }

}
