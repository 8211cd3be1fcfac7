// Stand-in for the Baidu POI search service: searches the stand-in gazetteer and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Finds the places of the city whose name or address contains the keyword (ignoring case). */
    public void searchInCity(PoiCitySearchOption option) {
        // This returns nothing, while the SDK's searchInCity returns a boolean saying whether the
        // request was sent.
        String keyword = option.keyword.toLowerCase(Locale.ROOT);
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Gazetteer.Place place : Gazetteer.places()) {
            if (found.size() < option.pageCapacity && place.city.equals(option.city)
                    && (place.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || place.address.toLowerCase(Locale.ROOT).contains(keyword))) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = place.address;
                info.city = place.city;
                info.location = place.location;
                found.add(info);
            }
        }
        final PoiResult result = new PoiResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.allPoi = found;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    /** No result is delivered after this. */
    public void destroy() {
        listener = null;
    }
}
