/*
 * Stands in for Baidu's SDKInitializer, which starts the map engine. The stand-in map keeps its
 * state in plain objects, so there is nothing to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
