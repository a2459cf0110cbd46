/*
 * Cycles the map's location mode on each button press, from normal to following to compass and
 * back to normal. Each step sets the button label to the mode just entered and rebuilds the
 * location layer configuration with direction shown and the default icon.
 */
package com.melvitia.activity.bdmap;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

class LocationModeClickListener implements View.OnClickListener {

    final BDLocationActivity activity;

    LocationModeClickListener(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starting from the NORMAL default, the first three presses give following, then compass,
        // then normal again. Any other mode falls to default and leaves the label and layer
        // untouched.
        switch (activity.locationMode) {
            case NORMAL:
                activity.modeButton.setText("跟随");
                activity.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                // 配置用户定位图层参数
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                        activity.locationMode, true, null));
                break;

            case COMPASS:
                activity.modeButton.setText("普通");
                activity.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
                // 配置用户定位图层参数
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                        activity.locationMode, true, null));
                break;

            case FOLLOWING:
                activity.modeButton.setText("罗盘");
                activity.locationMode = MyLocationConfiguration.LocationMode.COMPASS;
                // 配置用户定位图层参数
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                        activity.locationMode, true, null));
                break;

            default:
                break;
        }

    }

}
