/*
 * Binds driver beans into RecyclerView rows with rounded images and sends taps on each row's call
 * button to a MobileCallListener set through setCallback. bindItem fills the name, truck text,
 * star count, avatar and call button, and MobileClickListener reads callback only when tapped, so
 * the listener can be set or replaced after rows are bound.
 */
package com.veltatro.Control.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.business.model.bean.shipper.ShipperaddDriverBean;

public class AddDriverAdapter extends RecyclerListAdapter<ShipperaddDriverBean, AddDriverViewHolder> {
	
	/**
	 * Read at tap time by MobileClickListener; when null, taps do nothing.
	 */
	MobileCallListener callback;
	
	public AddDriverAdapter(Context context, int layoutId) {
		
		super(context, layoutId, true);
	}

	@Override
	public AddDriverViewHolder createViewHolder(ViewGroup parent, int viewType, View itemView) {
		
		return new AddDriverViewHolder(itemView);
	}

	@Override
	public void bindItem(AddDriverViewHolder holder, int position, ShipperaddDriverBean bean) {
		
		holder.nameText.setText(bean.name == null ? "" : bean.name);
		
		String truckInfo = String.format(context.getResources().getString(R.string.truck_info), bean.truckType == null ? "" : bean.truckType, bean.truckNo == null ? "" : bean.truckNo);
		holder.truckInfoText.setText(truckInfo);
		
		// star is parsed as an int: "4" gives four stars; null, "0" or a negative gives one; a
		// non-numeric value throws NumberFormatException.
		if (bean.star != null && Integer.parseInt(bean.star) > 0) {
			holder.ratingBar.setNumStars(Integer.parseInt(bean.star));
		} else {
			holder.ratingBar.setNumStars(1);
		}
		
		// The avatar is only requested when face is non-empty. Otherwise the picture and the
		// address a recycled row loaded are dropped.
		if (!isEmptyText(bean.face)) {
			holder.avatar.loadImage(imageLoader, bean.face);
		} else {
			holder.avatar.clearDrawable();
			holder.avatar.loadImage(imageLoader, bean.face);
		}
		
		ViewGroup.LayoutParams layoutParams = holder.callButton.getLayoutParams();
		// Width and height are raw pixels, not dp, so the button's size on screen changes with
		// display density.
		layoutParams.width = 130;
		layoutParams.height = 58;
		holder.callButton.setLayoutParams(layoutParams);
		holder.callButton.setTextColor(AppConfig.appResources.getColor(R.color.white));
		holder.callButton.setBackgroundResource(R.drawable.button_circle_green_bg);
		holder.callButton.setText(AppConfig.appResources.getString(R.string.call));
		// Rows without a mobile number drop the listener a recycled row had.
		if (!isEmptyText(bean.mobile)) {
			holder.callButton.setOnClickListener(new MobileClickListener(this, bean.mobile));
		} else {
			holder.callButton.setOnClickListener(null);
		}

	}
	
	public void setCallback(MobileCallListener l) {
		callback = l;
	}
	
	

}
