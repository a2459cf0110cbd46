/*
 * Stands in for Baidu's PoiSearch, the place search servers. It answers from
 * com/baidu/places.json on the main thread, as a server reply would come: the places of the
 * city whose name holds the keyword, else RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.StandInData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /**
     * Fixed here; Baidu's option sets its own page capacity, 10 by default.
     */
    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<StandInData.Place> places = StandInData.get().search(option.city, option.keyword);
        final PoiResult result = new PoiResult();
        int from = option.pageNum * PAGE_SIZE;
        if (from >= places.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = new ArrayList<>();
            for (StandInData.Place place : places.subList(from, Math.min(from + PAGE_SIZE, places.size()))) {
                PoiInfo info = new PoiInfo();
                info.uid = place.uid;
                info.address = place.address;
                info.location = new LatLng(place.latitude, place.longitude);
                result.allPoi.add(info);
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        // Always true here; Baidu's search returns whether the request was sent.
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        StandInData.Place place = StandInData.get().findUid(option.uid);
        final PoiDetailResult result = new PoiDetailResult();
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.name = place.name;
            result.address = place.address;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    /**
     * Answers still on their way are dropped.
     */
    public void destroy() {
        listener = null;
    }
}
