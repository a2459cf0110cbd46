/*
 * Shows the device's position on a map and searches the current city for gas stations. A location
 * client reports a fix every 1000 ms, and the first fix that carries a city starts one keyword
 * search. The results are drawn as clickable markers. Tapping a marker shows its address in an
 * info window and starts a detail search, whose result appears as a toast. onDestroy tears down
 * location, search and map in that order, and clears mapView so that late fixes are ignored.
 */
package com.melvitia.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.melvitia.R;
import com.melvitia.activity.bdmap.PoiOverlayManager;

import app.util.ToastUtil;

public class NearbyGasStationActivity extends Activity implements OnGetPoiSearchResultListener {
    private LocationClient locationClient;
    private LocationListenerImpl locationListener = new LocationListenerImpl();
    private MapView mapView;
    /**
     * Package-private, like modeButton, so other classes of the package, such as the mode click
     * listener, can read and change them.
     */
    MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    BaiduMap baiduMap;
    /**
     * Set to false on the first usable fix, so the city search runs once per activity instance.
     */
    private boolean firstLocate = true;

    private PoiSearch poiSearch;
    private View.OnClickListener modeClickListener = new NearbyLocationModeClickListener(this);
    Button modeButton;

    /**
     * 初始化视图
     */
    private void initViews() {
        mapView = (MapView) findViewById(R.id.map_view);
        modeButton = (Button) findViewById(R.id.btn_mode);
        modeButton.setOnClickListener(modeClickListener);

        // 初始化地图
        initMap();
        initSearch();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Addresses are requested so that each fix carries a city name, which the listener needs
        // before it starts the search.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Fixes repeat every 1000 ms, so the shown position keeps updating while the screen is
        // open.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void initSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // The null check makes a second call do nothing, because the fields are cleared after the
        // first call.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationListener = null;
            locationClient = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_gas_station);
        // 初始化视图
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is kept in step with the activity's resume, pause and destroy calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location stops before the map view is destroyed, and mapView is then cleared, which the
        // location listener checks before it draws.
        stopLocation();
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast("抱歉，未找到结果");
        } else {
            // Detail results come from the searchPoiDetail call made in the marker click handler.
            ToastUtil.showToast(poiDetailResult.getName() + ": " + poiDetailResult.getAddress());
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result is treated like not found; error codes other than the three checked leave
        // the map unchanged and show no message.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtil.showToast("抱歉，未找到结果");
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Earlier markers and overlays are removed first, and the overlay becomes the marker
            // click listener so taps reach onMarkerIndexClick.
            baiduMap.clear();
            PoiOverlayManager poiOverlay = new PoiMarkerOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(poiOverlay);
            poiOverlay.setPoiResult(poiResult);
            poiOverlay.addOverlays();
            poiOverlay.zoomToFit();
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // Each suggested city name is appended with a trailing comma, and the closing text
            // follows, all in one toast.
            String strInfo = "在";
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            ToastUtil.showToast(strInfo);
        }
    }

    private class PoiMarkerOverlay extends PoiOverlayManager {
        public PoiMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onMarkerIndexClick(int index) {
            super.onMarkerIndexClick(index);
            // The marker index selects the same position in the result's full list of places.
            PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
            poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
            TextView textView = new TextView(NearbyGasStationActivity.this);
            textView.setText(poiInfo.address);
            // The info window shows the address in a plain TextView placed at the place's
            // location.
            InfoWindow infoWindow = new InfoWindow(textView, poiInfo.location, 0);
            baiduMap.showInfoWindow(infoWindow);
            return true;
        }
    }

    public class LocationListenerImpl implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes without a city are ignored, and so is any fix that arrives after onDestroy has
            // cleared mapView.
            if (bdLocation != null && bdLocation.getCity() != null && mapView != null) {
                MyLocationData locationData = (new MyLocationData.Builder())
                        .accuracy(bdLocation.getRadius())
                        .direction(100f)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locationData);
                // search for gas stations in the current city only once, on the first fix
                if (firstLocate) {
                    firstLocate = false;
                    String city = bdLocation.getCity();
                    // Only page 0 is requested, using the city of this first fix.
                    poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword("加油站").pageNum(0));
                }
            }
        }
    }
}
