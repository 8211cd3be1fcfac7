/*
 * Map touch handler for the home screen: a tap on the map hides the car-type info panel, and
 * returning false leaves POI taps unhandled.
 */
package com.veltatro.Control;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class HomeMapClickListener implements OnMapClickListener {

    final HomeActivity activity;


    HomeMapClickListener(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onMapClick(LatLng point) {
        activity.carTypeView.setCarInfoVisibility(false);
    }


    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
