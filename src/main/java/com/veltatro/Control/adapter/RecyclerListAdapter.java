package com.veltatro.Control.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for RecyclerView adapters. The cast in onBindViewHolder assumes createViewHolder returns a
 * Holder.
 */
public abstract class RecyclerListAdapter<Bean, Holder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<Bean> items = new ArrayList<Bean>();

	private int layoutId;
	public in.srain.cube.image.ImageLoader imageLoader;
	public Context context;

	/**
	 * Leaves context and imageLoader null. Subclasses built this way must not use them.
	 */
	public RecyclerListAdapter(int layoutId) {
		this.layoutId = layoutId;
	}

	public RecyclerListAdapter(Context context, int layoutId, boolean circle) {
		this.layoutId = layoutId;
		this.context = context;
		setupImageLoader(circle);
	}

	private void setupImageLoader(boolean circle) {

		in.srain.cube.image.impl.DefaultImageLoadHandler builder = new in.srain.cube.image.impl.DefaultImageLoadHandler(context);
		builder.setLoadingResources(R.drawable.default_avatar);
		builder.setErrorResources(R.drawable.default_avatar);
		// The circle flag comes from the constructor.
		builder.setImageRounded(circle, 180f);
		imageLoader = in.srain.cube.image.ImageLoaderFactory.create(context, builder);
	}

	public abstract Holder createViewHolder(ViewGroup parent, int viewType, View itemView);

	public abstract void bindItem(Holder holder, int position, Bean bean);

	public List<Bean> getItems() {
		return items;
	}

	public void setItems(List<Bean> items) {

		this.items = new ArrayList<Bean>();
		if (items != null) {
			// Adopts the caller's list instead of copying it, so later edits to that list change
			// the data. The list held before is left as it was.
			this.items = items;
		}
		notifyDataSetChanged();
	}
	
	public void appendItems(List<Bean> items) {
		
		if (items != null) {
			int start = this.items.size();
			this.items.addAll(items);
			// Example: with 5 rows and 3 appended, rows 5..7 are reported as inserted.
			notifyItemRangeInserted(start, items.size());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated against the parent, unattached, so the root's layout_ attributes apply.
		return createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindItem((Holder) holder, position, items.get(position));
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
	
	public boolean isEmptyText(String s) {
		return TextUtils.isEmpty(s);
	}

}
