/*
 * Stands in for Baidu's LocationClientOption: what a LocationClient reports, and how often.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * The stand-in's position is the same with or without GPS.
     */
    public void setOpenGps(boolean openGps) {
    }

    /**
     * The stand-in's positions are bd09ll, the only type the app asks for.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * Milliseconds between fixes; below 1000 the client reports once.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
