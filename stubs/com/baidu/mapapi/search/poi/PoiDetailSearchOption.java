package com.baidu.mapapi.search.poi;

/**
 * Stands in for Baidu's PoiDetailSearchOption: the uid of the place whose details are wanted.
 */
public class PoiDetailSearchOption {

    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
