/*
 * Click handler on the rated order screen that passes driverMobile to AppUtils.callPhone. The
 * number comes from the appraisal bean captured at construction, not from the activity at click
 * time.
 */
package com.veltatro.Control;

import android.view.View;

import com.veltatro.Control.base.AppUtils;
import com.business.model.bean.ShipperAppraiseViewBean;

class OrderRatedCallClickListener
        implements View.OnClickListener {

    final OrderRatedActivity activity;
    final ShipperAppraiseViewBean appraiseBean;

    OrderRatedCallClickListener(OrderRatedActivity activity, ShipperAppraiseViewBean appraiseBean) {
        this.activity = activity;
        this.appraiseBean = appraiseBean;
    }

    @Override
    public void onClick(View v) {
        AppUtils.callPhone(activity, appraiseBean.driverMobile);
    }

}
