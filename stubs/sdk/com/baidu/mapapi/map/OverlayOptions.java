// Stand-in for the Baidu map SDK's OverlayOptions: what an overlay added to the map is made of.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
