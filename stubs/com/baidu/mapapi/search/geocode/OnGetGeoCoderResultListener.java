package com.baidu.mapapi.search.geocode;

/**
 * Stands in for Baidu's OnGetGeoCoderResultListener: told the answers of a GeoCoder.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
