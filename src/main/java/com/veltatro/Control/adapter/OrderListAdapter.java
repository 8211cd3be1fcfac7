/*
 * Recycler adapter for the order list. bindOrder fills a row from an Order, picks the status text
 * and action button by orderStatus, and then attaches fresh click listeners that capture that
 * order's data. Those listener classes call back into this adapter to show the confirm and rating
 * dialogs and read its package-visible listener fields. Confirm, pay and rating results therefore
 * leave through OnCancelRequestListener, OnPayListener and OnRatedListener. setOrders replaces the
 * list; appendOrders adds to it and announces only the inserted range.
 */
package com.veltatro.Control.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Model.Bean.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

	/**
	 * Starts empty, so appendOrders works even before any setOrders call.
	 */
	private List<Order> orders = new ArrayList<>();
	Context context;
	OnCancelRequestListener cancelListener;
	OnRatedListener rateListener;
	OnPayListener payListener;

	public OrderListAdapter(Context context) {
		this.context = context;
	}

	public void setOrders(List<Order> mOrders) {
		// The given list is kept itself, not copied, so a later appendOrders adds into the
		// caller's list.
		this.orders = mOrders;
		notifyDataSetChanged();
	}

	public void appendOrders(List<Order> mOrders) {
		int origin_size = orders.size();
		orders.addAll(mOrders);
		// Only the new range is announced: 10 existing orders plus 5 new ones inserts positions 10
		// through 14.
		notifyItemRangeInserted(origin_size, mOrders.size());
	}

	public List<Order> getOrders() {
		return orders;
	}

	public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null root, so this call does not apply the row root's layout parameters
		// from XML.
		View view = View.inflate(parent.getContext(),
				R.layout.order_list_row, null);
		return new OrderViewHolder(view);
	}
	
	public void bindOrder(OrderViewHolder holder, final int position) {
		Order order = orders.get(position);

		holder.orderNo
				.setText(order.order_no == null ? "" : order.order_no);
		holder.orderTime.setText(order.order_time == null ? ""
				: order.order_time);
		holder.addressFrom
				.setText(order.address_get == null ? "" : order.address_get);
		holder.addressTo.setText(order.address_send == null ? ""
				: order.address_send);
		// A cost of "120" shows as "¥120"; a null cost shows "¥0".
		holder.cost.setText(order.order_cost == null ? "¥0" : "¥"
				+ order.order_cost);
		// Truck types missing from AppCache.truckTypeNames show as empty text.
		holder.truckType.setText(AppCache.truckTypeNames
				.get(order.truckType) == null ? ""
				: AppCache.truckTypeNames.get(order.truckType));

		switch (order.orderStatus) {
		case 1:
			holder.statusText
					.setText(context.getResources().getString(
							R.string.order_status_confirm));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(context.getResources().getString(
					R.string.order_action_cancel));
			break;
		case 2:
			holder.statusText.setText(context.getResources().getString(
					R.string.order_status_location));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(context.getResources().getString(
					R.string.order_action_location));
			break;
		case 3:
			// Status 3 shows the pay action only when payStatus is 0; paid, it reads as paid.
			if (order.payStatus == 0) {
				holder.statusText.setText(context.getResources().getString(
					R.string.order_status_succ_unpay));
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setText(context.getResources().getString(
						R.string.order_action_wpay));
			} else {
				holder.statusText.setText(context.getResources().getString(
						R.string.order_status_payed));
				holder.actionButton.setVisibility(View.GONE);
			}
			break;
		case 4:
			holder.statusText
					.setText(context.getResources().getString(
							R.string.order_status_payed));
			holder.actionButton.setVisibility(View.VISIBLE);
			// Status 4 is always labelled as paid. Its button offers rating when payStatus is 1
			// and payment otherwise, matching OrderActionClickListener.
			if (order.payStatus == 1) {
				holder.actionButton.setText(context.getResources().getString(
						R.string.order_action_rate));
			} else {
				holder.actionButton.setText(context.getResources().getString(
						R.string.order_action_wpay));
			}
			break;
		case 5:
			holder.statusText
					.setText(context.getResources().getString(
							R.string.order_status_fail));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(context.getResources().getString(
					R.string.order_action_del));
			break;
		case 9:
			holder.statusText.setText(context.getResources().getString(
					R.string.order_status_rated));
			// INVISIBLE keeps the button's space in the row, unlike the GONE used for a paid
			// status-3 order.
			holder.actionButton.setVisibility(View.INVISIBLE);
			break;
		}

		// Listeners are recreated on every bind, so a recycled row acts on the order it now shows
		// rather than the previous one.
		holder.actionButton.setOnClickListener(new OrderActionClickListener(this, order.orderStatus, order.cargoId, order.driver_mobile, order.order_cost, order.payStatus));
		holder.container.setOnClickListener(new OrderItemClickListener(this, order));
	}

	@Override
	public long getItemId(int position) {
		// IDs are plain positions, so they change whenever rows shift.
		return position;
	}

	@Override
	public int getItemCount() {
		// A null list reports zero rows.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		
		final OrderViewHolder viewHolder = (OrderViewHolder) holder;
		bindOrder(viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		return inflateViewHolder(parent, viewType);
	}

	/**
	 * 订单评级弹出层
	 * @param cargoId
	 */
	void showRatingDialog(final String cargoId) {
		// Uses the customDialog style with a custom layout. The dismiss control just closes the
		// dialog, while confirm reports the bar's rating before closing.
		Dialog dialog = new Dialog(context, R.style.customDialog);
		View view = AppConfig.layoutInflater.inflate(R.layout.dialog_rate, null);

		TextView dismissButton = (TextView) view.findViewById(R.id.rating_dismiss);
		Button confirmButton = (Button) view.findViewById(R.id.rating_confirm);
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);

		dialog.setContentView(view);
		dismissButton.setOnClickListener(new DismissClickListener(this, dialog));
		confirmButton.setOnClickListener(new RatingConfirmListener(this, cargoId, ratingBar, dialog));

		dialog.show();
	}

	final void showConfirmDialog(int messageId, final int orderStatus,
			final String cargoId) {
		// The message comes from messageId; what the positive button does depends on orderStatus
		// and is handled by ConfirmDialogListener.
		new AlertDialog.Builder(context)
				.setMessage(messageId)
				.setPositiveButton(R.string.confirm_yes,
						new ConfirmDialogListener(this, orderStatus, cargoId))
				.setNegativeButton(R.string.confirm_no,
						new CancelDialogListener(this)).create().show();
	}
	
	public void setCancelListener(OnCancelRequestListener cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	public void setRatedListener(OnRatedListener rateListener) {
		this.rateListener = rateListener;
	}
	
	public void setPayListener(OnPayListener payListener) {
		this.payListener = payListener;
	}
	

}
