/*
 * Cycles the map's own-location mode on each button tap and pushes a new location configuration to
 * the Baidu map.
 */
package com.melvitia.activity.discover;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

class NearbyLocationModeClickListener implements View.OnClickListener {

    final NearbyGasStationActivity activity;

    NearbyLocationModeClickListener(NearbyGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cycle runs NORMAL to FOLLOWING to COMPASS and back to NORMAL. Each branch sets the
        // button text, updates the shared locationMode field and rebuilds the configuration from
        // it, so the field matches what this listener last gave the map.
        switch (activity.locationMode) {
            case NORMAL:
                activity.modeButton.setText("跟随");
                activity.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                // Only the mode differs between branches; the other two constructor arguments are
                // the same in every case.
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, null));
                break;
            case COMPASS:
                activity.modeButton.setText("普通");
                activity.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, null));
                break;
            case FOLLOWING:
                activity.modeButton.setText("罗盘");
                activity.locationMode = MyLocationConfiguration.LocationMode.COMPASS;
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, null));
                break;
        }
    }
}
