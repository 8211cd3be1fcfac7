// Stand-in for the Baidu search SDK's SuggestionResult: never made, as no suggestion search runs.
package com.baidu.mapapi.search.sug;

public class SuggestionResult {
}
