/*
 * Stands in for Baidu's Overlay, something on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.overlays.remove(this);
    }
}
