/*
 * Callback for a tapped POI row, with the adapter's current multi-select flag.
 */
package com.veltatro.Control.adapter;

import com.baidu.mapapi.search.core.PoiInfo;

public interface AddressSelectListener {
	
	public void selectAddress (PoiInfo poi, boolean multiSelect);

}
