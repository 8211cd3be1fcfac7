/*
 * Row views cached in a ListView item's tag by PoiAddressAdapter.
 */
package com.veltatro.Control.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class PoiViewHolder {
	
	public LinearLayout container;
	public TextView titleText;
	public TextView addressText;
}
