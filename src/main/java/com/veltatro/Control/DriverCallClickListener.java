/*
 * Click handler on the order detail screen that passes driverMobile to AppUtils.callPhone, with
 * the activity as context. The number comes from the bean captured at construction, not from
 * whatever bean the activity holds later.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppUtils;
import com.business.model.bean.shipper.CargoViewBean;

class DriverCallClickListener
        implements View.OnClickListener {

    final OrderDetailActivity activity;
    final CargoViewBean cargoBean;

    DriverCallClickListener(OrderDetailActivity activity, CargoViewBean cargoBean) {
        this.activity = activity;
        this.cargoBean = cargoBean;
    }

    @Override
    public void onClick(View v) {
        AppUtils.callPhone(activity, cargoBean.driverMobile);
    }

}
