/*
 * Stands in for Baidu's MapStatusUpdate, a change of the map's centre or zoom.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(change.target != null ? change.target : status.target,
                Float.isNaN(change.zoom) ? status.zoom : change.zoom);
    }
}
