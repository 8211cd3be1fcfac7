/*
 * POI search callback for the address picker. Results are dropped once the search box is empty, so
 * a late reply cannot refill a cleared list. A non-empty result list replaces the adapter items in
 * single-select mode and removes the history footer.
 */
package com.veltatro.Control;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

class SelectAddressPoiListener implements OnGetPoiSearchResultListener {

    final SelectAddressActivity activity;


    SelectAddressPoiListener(SelectAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        if (activity.addressEdit.getText().length() < 1) {
            return;
        }

        List<PoiInfo> poiList = new ArrayList<PoiInfo>();

        List<PoiInfo> infoList = result.getAllPoi();
        // When there is no POI list, the adapter is handed the empty list, which clears the shown
        // rows.
        if (result == null || infoList == null) {
            activity.addressAdapter.setItems(poiList);
            return;
        }

        // A list that is empty but not null changes nothing, so the earlier items stay on screen.
        if (infoList.size() >= 1) {
            poiList.clear();
            for (PoiInfo info : infoList) {
                poiList.add(info);
            }
            activity.addressList.removeFooterView(activity.footerView);
            activity.addressAdapter.setMultiSelect(false);
            activity.addressAdapter.setItems(poiList);
        }
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {}
}
