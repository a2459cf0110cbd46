/*
 * Stands in for Baidu's Polyline, a line on the map. The app draws none; it only names the type
 * in a click listener.
 */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {

    Polyline(BaiduMap map) {
        super(map);
    }
}
