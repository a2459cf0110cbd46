package com.baidu.location;

/**
 * Stands in for Baidu's BDLocationListener: told each position fix.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
