/*
 * Lists drivers in a RecyclerView with rounded avatars and has two modes. In normal mode each row
 * shows its distance from the location saved in preferences and a button that passes the driver to
 * the DriverSelectListener. In edit mode the button area is hidden and tapping a row toggles its
 * entry in selected, which is keyed by position. setSelectedTruckIds and getSelectedTruckIds
 * convert between that position map and truck ids, so the item order must match between the two
 * calls.
 */
package com.veltatro.Control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.veltatro.R;
import com.veltatro.Control.base.AppCache;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Control.base.FreightCalculator;
import com.veltatro.util.PreferenceUtils;
import com.business.model.bean.shipper.ShipperDriverListItemBean;

import java.util.ArrayList;

public class DriverListAdapter extends RecyclerListAdapter<ShipperDriverListItemBean, DriverViewHolder> {
	
	private boolean editMode = false;
	
	// Selection state keyed by adapter position
	SparseBooleanArray selected = new SparseBooleanArray();
	
	/**
	 * Read at tap time by DriverSelectClickListener; when null, taps are ignored.
	 */
	DriverSelectListener driverSelectListener;

	public DriverListAdapter(Context context, int layoutId) {
		
		super(context, layoutId, true);
		
	}

	@Override
	public DriverViewHolder createViewHolder(ViewGroup parent, int viewType, View itemView) {
		
		return new DriverViewHolder(itemView);
	}

	/**
	 * Rebinds every row so icons, areas and listeners all switch together.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}
	
	/**
	 * Walks the positions that selected holds, shown or not.
	 */
	public ArrayList<String> getSelectedTruckIds() {
		ArrayList<String> truckIds = new ArrayList<String>();
		for (int i = 0; i < selected.size(); i++) {
			if (selected.valueAt(i)) {
				truckIds.add(getItems().get(selected.keyAt(i)).truckId);
			}
		}
		return truckIds;
	}
	
	/**
	 * Marks each position whose truckId is in the list, and entries already true stay true, so
	 * this adds to the selection. An empty list returns without a rebind, and a null list throws
	 * NullPointerException.
	 */
	public void setSelectedTruckIds(ArrayList<String> truckIds) {
		if (truckIds.isEmpty()) return;
		for (int i = 0; i < getItems().size(); i++) {
			if (truckIds.contains(getItems().get(i).truckId)) {
				selected.put(i, true);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void bindItem(DriverViewHolder holder, int position, ShipperDriverListItemBean bean) {
		
		holder.nameText.setText(bean.name == null ? "" : bean.name);
		holder.avatar.loadImage(imageLoader, bean.face);
		holder.cargoNumText.setText(String.format(AppConfig.appResources.getString(R.string.cargo_num), bean.cargoNum == null ? "" : bean.cargoNum));
		// star "3" gives three stars; null, zero or a negative gives one; a non-numeric value
		// throws NumberFormatException.
		if (bean.star != null && Integer.parseInt(bean.star) > 0) {
			holder.ratingBar.setNumStars(Integer.parseInt(bean.star));
		} else {
			holder.ratingBar.setNumStars(1);
		}
		
		if (!isEmptyText(bean.truckType)) {
			// truckType is parsed as an int key into AppCache.truckTypeNames. An empty type shows
			// the plate alone.
			holder.truckInfoText.setText(String.format(AppConfig.appResources.getString(R.string.truck_info),
					AppCache.truckTypeNames.get(Integer.parseInt(bean.truckType)), bean.truckNo == null ? "" : bean.truckNo));
		} else {
			holder.truckInfoText.setText(String.format(AppConfig.appResources.getString(R.string.truck_info),
					"", bean.truckNo == null ? "" : bean.truckNo));
		}
		
		if (editMode) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.checkArea.setVisibility(View.INVISIBLE);
			holder.container.setOnClickListener(new DriverItemClickListener(this, position, bean));
			boolean select = this.selected.get(position, false);
			if (select) {
				holder.checkIcon.setBackgroundResource(R.drawable.icon_selected);
			} else {
				// An explicit false gives each bound row a key in selected.
				this.selected.put(position, false);
				holder.checkIcon.setBackgroundResource(R.drawable.icon_normal);
			}
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			holder.checkArea.setVisibility(View.VISIBLE);
			
			// A coordinate counts as missing only if it is empty or exactly the string "0.0". A
			// value such as "0" or "0.00" is parsed and measured.
			if (isEmptyText(bean.lat) || isEmptyText(bean.lng) 
					|| TextUtils.equals("0.0", bean.lat) || TextUtils.equals("0.0", bean.lng)) {
				 holder.distanceText.setText(R.string.position_error);
			} else {
				// Measures from the doubles stored under the global lat and lng preference keys to
				// the driver's parsed coordinates. A non-numeric coordinate throws
				// NumberFormatException.
				double distance = FreightCalculator.getDistance
						(new LatLng(PreferenceUtils.getDouble("global_key_lat"), PreferenceUtils.getDouble("global_key_lng")), 
						new LatLng(Double.parseDouble(bean.lat), Double.parseDouble(bean.lng)));
				String distanceString = String.format(AppConfig.appResources.getString(R.string.distance), distance);
				holder.distanceText.setText(distanceString);
			}
			// In normal mode the button reports the bound driver, and the container drops the
			// edit-mode toggle.
			holder.callButton.setOnClickListener(new DriverSelectClickListener(this, bean));
			holder.container.setOnClickListener(null);
		}

	}
	
	public void setOnDriverSelectListener(DriverSelectListener l) {
		driverSelectListener = l;
	}
	

}
