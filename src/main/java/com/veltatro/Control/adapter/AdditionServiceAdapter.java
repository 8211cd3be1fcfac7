/*
 * Recycler adapter for additional-service images. It wraps an already inflated row view in an
 * AdditionServiceViewHolder and binds each AdditionServiceBean by loading its image.
 * createViewHolder and bindItem only cast and delegate to the public helpers.
 */
package com.veltatro.Control.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.business.model.bean.AdditionServiceBean;

public class AdditionServiceAdapter extends RecyclerListAdapter {

	public AdditionServiceAdapter(Context context, int type) {
		super(context, type, false);
	}
	
	@Override
	public AdditionServiceViewHolder createViewHolder(ViewGroup parent, int viewType, View view) {
		return createAdditionHolder(parent, viewType, view);
	}

	@Override
	public void bindItem(final RecyclerView.ViewHolder holder, int position,
			Object object) {

		final AdditionServiceViewHolder viewHolder = (AdditionServiceViewHolder) holder;
		// Items handed to this adapter must be AdditionServiceBean, or this cast throws
		// ClassCastException.
		final AdditionServiceBean bean = (AdditionServiceBean) object;

		bindAddition(viewHolder, position, bean);
	}

	public AdditionServiceViewHolder createAdditionHolder(ViewGroup parent, int viewType,
			View view) {
		// parent and viewType are ignored; the holder is built from the given view alone.
		return new AdditionServiceViewHolder(view);
	}

	public void bindAddition(final AdditionServiceViewHolder viewHolder, int position,
			final AdditionServiceBean bean) {

		// Loads serviceUrl2 using the inherited imageLoader.
		viewHolder.image.loadImage(imageLoader, bean.serviceUrl2);

	}

}
