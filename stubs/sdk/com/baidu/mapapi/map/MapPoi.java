// Stand-in for the Baidu map SDK's MapPoi: the stand-in map shows no POIs, so it is never made.
package com.baidu.mapapi.map;

public class MapPoi {
}
