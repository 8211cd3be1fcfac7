/*
 * Recycler adapter for a shipper's coupon list. It wraps each row view in a DetailViewHolder and
 * binds a ShipperCouponListitemBean to it. Text fields are filled only when present. The numeric
 * status picks the row background, the divider and the text colors, plus the label in the value
 * view. createViewHolder and bindItem only cast and delegate to the public helpers.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.business.model.bean.shipper.ShipperCouponListitemBean;

public class CouponListAdapter extends RecyclerListAdapter {

	public CouponListAdapter(int type) {
		// type is passed straight to the base class.
		super(type);
	}
	
	@Override
	public DetailViewHolder createViewHolder(ViewGroup parent, int viewType, View view) {
		return createCouponHolder(parent, viewType, view);
	}

	@Override
	public void bindItem(final RecyclerView.ViewHolder holder, int position,
			Object object) {

		final DetailViewHolder viewHolder = (DetailViewHolder) holder;
		final ShipperCouponListitemBean bean = (ShipperCouponListitemBean) object;

		bindCoupon(viewHolder, position, bean);
	}

	public DetailViewHolder createCouponHolder(ViewGroup parent, int viewType,
			View view) {
		return new DetailViewHolder(view);
	}

	public void bindCoupon(final DetailViewHolder viewHolder, int position,
			final ShipperCouponListitemBean bean) {

		// Empty fields are skipped, not cleared, so a recycled holder keeps its earlier text for
		// them.
		if (!isEmptyText(bean.name)) {
			viewHolder.titleView.setText(bean.name);
		}

	
		// Both dates are required; if either is missing, the time line is left as it was. fromDate
		// fills the format's first slot and endDate the second.
		if (!isEmptyText(bean.fromDate) && !isEmptyText(bean.endDate)) {
			viewHolder.timeView.setText(String.format(AppConfig.appResources.getString(R.string.coupon_format_times), bean.fromDate, bean.endDate));
		}

		if (!isEmptyText(bean.money)) {
			// The money amount goes into statusView, while valueView gets the status label.
			viewHolder.statusView.setText(bean.money);
		}

		if (!isEmptyText(bean.status)) {
			// status must parse as an int, or a NumberFormatException is thrown. Values other than
			// 2, 3 and 4 leave the styling unchanged.
			switch (Integer.parseInt(bean.status)) {
			case 2: // 已使用
				// Used coupons hide the divider and show their value text in light gray.
				viewHolder.dividerView.setVisibility(View.GONE);
				viewHolder.rowLayout
						.setBackgroundResource(R.drawable.bg_row_selector);
				viewHolder.titleView.setTextColor(AppConfig.appResources
						.getColor(R.color.BLACK));
				viewHolder.labelView.setTextColor(AppConfig.appResources
						.getColor(R.color.BLACK));
				viewHolder.statusView.setTextColor(AppConfig.appResources
						.getColor(R.color.GRAY));
				viewHolder.subtitleView.setTextColor(AppConfig.appResources
						.getColor(R.color.GRAY));
				viewHolder.valueView.setTextColor(AppConfig.appResources
						.getColor(R.color.light_gray));
				viewHolder.valueView.setText(AppConfig.appContext
						.getResources().getString(R.string.coupon_used));
				break;
			case 3: // 即将过期
				// Expiring coupons are the only case that shows the divider, and it gets its own
				// background.
				viewHolder.dividerView.setVisibility(View.VISIBLE);
				viewHolder.rowLayout
						.setBackgroundResource(R.drawable.bg_row_selector);
				viewHolder.dividerView
						.setBackgroundResource(R.drawable.bg_order_left);
				viewHolder.titleView.setTextColor(AppConfig.appResources
						.getColor(R.color.BLACK));
				viewHolder.labelView.setTextColor(AppConfig.appResources
						.getColor(R.color.BLACK));
				viewHolder.statusView.setTextColor(AppConfig.appResources
						.getColor(R.color.GRAY));
				viewHolder.subtitleView.setTextColor(AppConfig.appResources
						.getColor(R.color.GRAY));
				viewHolder.valueView.setTextColor(AppConfig.appResources
						.getColor(R.color.black));
				viewHolder.valueView.setText(AppConfig.appContext
						.getResources().getString(
								R.string.coupon_value_expiring));
				break;
			case 4: // 已过期
				viewHolder.dividerView.setVisibility(View.GONE);
				// Expired rows switch to a separate row selector and set all five text views to
				// the same color.
				viewHolder.rowLayout
						.setBackgroundResource(R.drawable.bg_expired_row_selector);
				viewHolder.titleView.setTextColor(AppConfig.appResources
						.getColor(R.color.black));
				viewHolder.labelView.setTextColor(AppConfig.appResources
						.getColor(R.color.black));
				viewHolder.statusView.setTextColor(AppConfig.appResources
						.getColor(R.color.black));
				viewHolder.subtitleView.setTextColor(AppConfig.appResources
						.getColor(R.color.black));
				viewHolder.valueView.setTextColor(AppConfig.appResources
						.getColor(R.color.black));
				viewHolder.valueView.setText(AppConfig.appResources
						.getString(R.string.coupon_expired));
				break;

			default:
				break;
			}
		}
	}

}
