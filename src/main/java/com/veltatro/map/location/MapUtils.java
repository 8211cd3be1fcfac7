/*
 * Static helpers over a BaiduMap: one recentres the map at a fixed zoom of 18, the other places a
 * marker image at a point.
 */
package com.veltatro.map.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class MapUtils {
    /**
     * Builds a fresh status with only zoom and target set and applies it with setMapStatus.
     */
    public static void moveMapTo(BaiduMap map, LatLng ll) {
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus((new MapStatus.Builder())
                        .zoom(18)
                        .target(ll)
                        .build());
        map.setMapStatus(update);
    }

    /**
     * id is a drawable resource used as the marker icon; the overlay that is created isn't
     * returned to the caller.
     */
    public static void addMarker(BaiduMap map, LatLng ll, int id) {
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(id);
        OverlayOptions options = new MarkerOptions().position(ll).icon(bd);
        map.addOverlay(options);
    }
}
