/*
 * Holds the text views, divider and row layout of one detail row, looked up once when the item is
 * inflated. Field names differ from the layout ids: timeView is date, valueView is price,
 * subtitleView is sub_title and rowLayout is date_layout, so match on the id when editing the
 * layout.
 */
package com.veltatro.Control.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;

public class DetailViewHolder extends RecyclerView.ViewHolder {

	public TextView titleView;
	public TextView timeView;
	public TextView valueView;
	public TextView statusView;
	public TextView labelView;
	public TextView subtitleView;
	public View dividerView;
	public RelativeLayout rowLayout;

	public DetailViewHolder(View itemView) {
		super(itemView);
		
		titleView = (TextView) itemView.findViewById(R.id.detail_title);
		timeView = (TextView) itemView.findViewById(R.id.date);
		valueView = (TextView) itemView.findViewById(R.id.price);
		statusView = (TextView) itemView.findViewById(R.id.status);
		labelView = (TextView) itemView.findViewById(R.id.label);
		subtitleView = (TextView) itemView.findViewById(R.id.sub_title);
		dividerView = itemView.findViewById(R.id.divider);
		rowLayout = (RelativeLayout) itemView.findViewById(R.id.date_layout);
	
	}

}
