/*
 * Stands in for Baidu's OverlayOptions, the description of something to put on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay(BaiduMap map);
}
