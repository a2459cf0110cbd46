/*
 * Stands in for Baidu's BDLocation, one position fix in bd09ll coordinates. The city is known
 * only when the address was asked for.
 */
package com.baidu.location;

import com.baidu.StandInData;

public class BDLocation {

    private final StandInData.Position position;
    private final boolean withAddress;

    BDLocation(StandInData.Position position, boolean withAddress) {
        this.position = position;
        this.withAddress = withAddress;
    }

    public String getCity() {
        return withAddress ? position.city : null;
    }

    public float getRadius() {
        return position.radius;
    }

    public double getLatitude() {
        return position.latitude;
    }

    public double getLongitude() {
        return position.longitude;
    }

    public String getBuildingName() {
        return position.buildingName;
    }

    public String getLocationDescribe() {
        return position.locationDescribe;
    }
}
