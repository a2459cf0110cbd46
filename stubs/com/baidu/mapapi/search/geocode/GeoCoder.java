/*
 * Stands in for Baidu's GeoCoder, the geocoding servers. It answers from
 * com/baidu/places.json on the main thread, as a server reply would come: the point of a place
 * with that exact address in that city, else RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.StandInData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        StandInData.Place place = StandInData.get().findAddress(option.city, option.address);
        final GeoCodeResult result = new GeoCodeResult();
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = new LatLng(place.latitude, place.longitude);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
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
