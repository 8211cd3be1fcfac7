// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon given by a drawable id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
