/*
 * Stands in for Baidu's BitmapDescriptor, an icon for the map: it names the drawable resource
 * or the asset file the icon comes from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;
    final String assetName;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }
}
