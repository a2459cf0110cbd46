package com.baidu.mapapi.search.poi;

/**
 * Stands in for Baidu's OnGetPoiSearchResultListener: told the answers of a PoiSearch.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
