// Stand-in for the Baidu search SDK's TransitRouteResult: transit routes are never asked for, so it is never made.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
