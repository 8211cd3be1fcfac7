// Stand-in for the Baidu map SDK's BaiduMap: keeps the status and overlays and runs the listeners; draws nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MapStatus status = new MapStatus.Builder().zoom(12).build();
    private OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap() {
    }

    /**
     * The type is ignored here, unlike the SDK, where setMapType switches the kind of map shown.
     */
    public void setMapType(int mapType) {
    }

    /** Takes the new status; only a real change runs the status-change listener, later on the main thread. */
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus next = update.status;
        if (next.zoom == status.zoom && next.target.latitude == status.target.latitude
                && next.target.longitude == status.target.longitude) {
            return;
        }
        status = next;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(next);
                    statusChangeListener.onMapStatusChange(next);
                    statusChangeListener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    /**
     * The overlay is only stored and nothing is drawn or returned, while the SDK's addOverlay
     * draws it and returns the Overlay.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    void click() {
        if (clickListener != null) {
            // This reports the status target, not the tapped point that the SDK reports.
            clickListener.onMapClick(status.target);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
