// Stand-in for the Baidu suggestion search: the app only declares a field of this type and never makes or calls one.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
