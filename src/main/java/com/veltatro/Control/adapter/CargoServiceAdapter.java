/*
 * Shows cargo service options with square images and tracks which positions are selected in a
 * SparseBooleanArray. CargoItemClickListener toggles that array and bindItem reads it.
 * getSelectedNames turns the same state into a semicolon-joined string.
 */
package com.veltatro.Control.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.business.model.bean.CargoServiceBean;

public class CargoServiceAdapter extends RecyclerListAdapter<CargoServiceBean, CargoServiceViewHolder> {
	
	// Selection state keyed by adapter position
	SparseBooleanArray selected = new SparseBooleanArray();

	public CargoServiceAdapter(Context context, int layoutId) {
		
		super(context, layoutId, false);
	}

	/**
	 * The loop index is read as a position, from 0 up to one less than the number of keys held. If
	 * "A" and "C" are selected, the buffer holds "A;C;" and the trailing separator is cut to give
	 * "A;C". With nothing selected the result is an empty string.
	 */
	public String getSelectedNames() {
		StringBuffer nameBuffer = new StringBuffer();
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i)) {
				CargoServiceBean bean = getItems().get(i);
				nameBuffer.append(bean.name).append(";");
			}
		}
		if (nameBuffer.length() > 0) {
			return nameBuffer.substring(0, nameBuffer.length() - 1);
		}
		return nameBuffer.toString();
	}
	
	@Override
	public CargoServiceViewHolder createViewHolder(ViewGroup parent, int viewType, View itemView) {
		
		return new CargoServiceViewHolder(itemView);
	}

	@Override
	public void bindItem(CargoServiceViewHolder holder, final int position, CargoServiceBean bean) {
		
		holder.nameText.setText(bean.name == null ? "" : bean.name);
		if (selected.get(position, false)) {
			// Selected rows use url2 and the highlight colour; the others use url.
			holder.image.loadImage(imageLoader, bean.url2);
			holder.nameText.setTextColor(AppConfig.appContext.getResources().getColor(R.color.yellow_bg));
		} else {
			// Records an explicit false so every bound row has a key.
			selected.put(position, false);
			holder.image.loadImage(imageLoader, bean.url);
			holder.nameText.setTextColor(AppConfig.appContext.getResources().getColor(R.color.normal_text));
		}
		holder.container.setOnClickListener(new CargoItemClickListener(this, position, bean));
		
	}


}
