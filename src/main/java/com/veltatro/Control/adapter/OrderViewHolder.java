/*
 * Caches the views of one order_list_row by id, so bindOrder can fill a row without searching the
 * layout again. container is the whole-row click target. actionButton is the single per-status
 * button whose label and visibility bindOrder sets.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the row click that opens the order's screen through OrderItemClickListener.
     */
    public RelativeLayout container;
    public TextView orderNo;
    public TextView orderTime;
    public TextView addressFrom;
    public TextView addressTo;
    public TextView truckType;
    public TextView cost;
    public TextView statusText;
    public Button actionButton;

    public OrderViewHolder(View itemView) {
        super(itemView);

        container = (RelativeLayout) itemView.findViewById(R.id.order_row_container);
        orderNo = (TextView) itemView.findViewById(R.id.order_row_no);
        orderTime = (TextView) itemView.findViewById(R.id.order_row_time);
        addressFrom = (TextView) itemView.findViewById(R.id.order_row_from);
        addressTo = (TextView) itemView.findViewById(R.id.order_row_to);
        truckType = (TextView) itemView.findViewById(R.id.order_row_type);
        cost = (TextView) itemView.findViewById(R.id.order_row_cost);
        statusText = (TextView) itemView.findViewById(R.id.order_row_status);
        actionButton = (Button) itemView.findViewById(R.id.order_row_one);
    }
}
