/*
 * Stands in for Baidu's PoiInfo, one place found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String uid;
    public String address;
    public LatLng location;
}
