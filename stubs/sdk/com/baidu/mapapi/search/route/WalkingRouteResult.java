// Stand-in for the Baidu search SDK's WalkingRouteResult: walking routes are never asked for, so it is never made.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
