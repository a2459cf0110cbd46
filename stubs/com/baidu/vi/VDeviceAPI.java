/*
 * Stands in for Baidu's VDeviceAPI, the navigation engine's device layer. The stand-in engine
 * sets no network callback, so there is none to unset.
 */
package com.baidu.vi;

public class VDeviceAPI {

    public static void unsetNetworkChangedCallback() {
    }
}
