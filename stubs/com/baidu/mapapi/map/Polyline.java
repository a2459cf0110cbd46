package com.baidu.mapapi.map;

/**
 * Stands in for Baidu's Polyline, a line on the map. The app draws none; it only names the type
 * in a click listener.
 */
public class Polyline extends Overlay {

    Polyline(BaiduMap map) {
        super(map);
    }
}
