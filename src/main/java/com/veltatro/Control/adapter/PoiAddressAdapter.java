/*
 * Lists map search results by name and address in a ListView and reports a tapped one to an
 * AddressSelectListener through PoiClickListener. multiSelect is read when a row is tapped, not
 * when it is bound, so changing it affects rows already on screen.
 */
package com.veltatro.Control.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;

public class PoiAddressAdapter extends ItemListAdapter<PoiInfo> {

	/**
	 * Read at tap time by PoiClickListener; when null, taps are ignored.
	 */
	AddressSelectListener listener;
	boolean multiSelect = false;

	public void setMultiSelect(boolean select) {
		multiSelect = select;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		PoiViewHolder holder;
		if (convertView == null) {

			holder = new PoiViewHolder();
			convertView = AppConfig.layoutInflater.inflate(R.layout.list_item_1, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.content_layout);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.addressText = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}

		// A missing name or address shows as empty text.
		PoiInfo poi = (PoiInfo) getItem(position);
		holder.titleText.setText(poi.name == null ? "" : poi.name);
		holder.addressText.setText(poi.address == null ? "" : poi.address);
		holder.container.setOnClickListener(new PoiClickListener(this, poi));

		return convertView;
	}

	public void setOnAddressSelectListener(AddressSelectListener l) {
		listener = l;
	}

}
