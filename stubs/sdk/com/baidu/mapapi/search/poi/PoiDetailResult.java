// Stand-in for the Baidu search SDK's PoiDetailResult: details are never asked for, so it is never made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
