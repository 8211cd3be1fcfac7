/*
 * Adapts the Baidu location callback so that subclasses only implement handleLocation, which
 * receives each fix unchanged, null included.
 */
package com.veltatro.map.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public abstract class LocationListenerBase implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
        handleLocation(location);
    }

    public abstract void handleLocation(BDLocation location);
}
