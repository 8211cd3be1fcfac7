/*
 * Opens an order's screen when its row is tapped. Pending orders (status 1) go to the waiting
 * screen along with the current service mode, and rated orders (status 9) go to the rated screen.
 * Every other status goes to the detail screen with the status attached.
 */
package com.veltatro.Control.adapter;

import android.os.Bundle;
import android.view.View;

import com.veltatro.Control.OrderDetailActivity;
import com.veltatro.Control.OrderRatedActivity;
import com.veltatro.Control.OrderWaitingActivity;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseActivity;
import com.veltatro.Model.Bean.Order;

class OrderItemClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final Order order;

	OrderItemClickListener(OrderListAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();

		switch (order.orderStatus) {
		case 1:
			bundle.putSerializable("global_cargo_id", order.cargoId);
			bundle.putInt("global_key_type", AppConfig.serviceMode);

			// The adapter's context must be a BaseActivity for this cast to succeed.
			AppUtils.startActivityWithBundle(((BaseActivity) adapter.context),
					OrderWaitingActivity.class, bundle, false);
			break;
		case 9:
			bundle.putString("global_cargo_id", order.cargoId);
			AppUtils.startActivityWithBundle(((BaseActivity) adapter.context),
					OrderRatedActivity.class, bundle, false);
			break;
		default:
			// The order status is sent only on the detail path.
			bundle.putInt("global_cargo_type", order.orderStatus);
			bundle.putString("global_cargo_id", order.cargoId);
			AppUtils.startActivityWithBundle(((BaseActivity) adapter.context),
					OrderDetailActivity.class, bundle, false);
			break;
		}
	}

}
