/*
 * Shows the user's position on a map, geocodes a destination address from the intent and launches
 * driving route planning between the two points. onCreate wires the buttons and calls initMap.
 * Only for a non-empty address does it start location updates and call initNavi. The first
 * location fix centres the map and geocodes the address in the fix's city, and the result becomes
 * endNode and a marker. Pressing navigate builds startNode from the latest fix and launches route
 * planning. On success, RoutePlanCallback opens BDGuideActivity with both nodes.
 */
package com.melvitia.activity.bdmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.melvitia.AppConfig;
import com.melvitia.R;

import app.util.ImageUtil;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位当前位置，并规划驾车到达目的地的路线
 */
public class BDLocationActivity extends Activity implements
        OnGetGeoCoderResultListener {

    /**
     * 目的地地址
     */
    public static final String EXTRA_ADDRESS = "key_address";

    /** 导航SDK初始化参数 **/
    private static final String SDK_TAG = "BNSDK";

    private LocationClient locationClient;

    private MapView mapView;
    /**
     * Package-visible so LocationModeClickListener can reconfigure the location layer and the
     * button label. locationMode below is shared the same way.
     */
    BaiduMap baiduMap;
    Button modeButton;

    private String address;// 传递的地址

    /**
     * Replaced on each accepted fix by LocationReceiver. It stays null until the first fix, and
     * while it is null startNavigation refuses to start.
     */
    private BDLocation location;// 用户定位的最新地址
    private BNRoutePlanNode startNode;// 起始点
    /**
     * Set only by a successful geocode, so a failed or pending lookup leaves it null and
     * navigation is refused.
     */
    private BNRoutePlanNode endNode;// 目的地

    /**
     * 定位
     */
    private LocationReceiver locationListener = new LocationReceiver();

    /**
     * 定位模式
     */
    MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

    /**
     * 地理编码检索
     */
    private GeoCoder geoCoder = null;

    /**
     * 是否第一次定位
     */
    private boolean firstFix = true;

    /**
     * 发起路线检索
     */
    private View.OnClickListener navigateListener = new NavigateClickListener(this);

    /**
     * 定位模式切换
     */
    private View.OnClickListener modeListener = new LocationModeClickListener(this);

    /**
     * Must run before the address check in onCreate, because that branch starts the locationClient
     * created here. It also registers this activity as the geocode result listener.
     */
    private void initMap() {
        // 获取地图控制器
        baiduMap = mapView.getMap();

        // 设置定位图层是否显示
        baiduMap.setMyLocationEnabled(true);

        // 设置定位模式 、 是否允许显示方向信息 、用户自定义定位图标
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                locationMode, true, null));

        // 百度定位初始化
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        // 地理编码查询
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // 百度定位配置
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);// 需要地址信息
        option.setOpenGps(true);// 打开GPS
        option.setCoorType("bd09ll");// bd09ll表示百度经纬度坐标系
        option.setScanSpan(1000);// 定位间隔1秒
        locationClient.setLocOption(option);
    }

    /**
     * 初始化导航模块SDK
     */
    private void initNavi() {
        // A null result from ImageUtil.ensureDirectory for ROOT_DIR is treated as failure, and the
        // SDK is not initialised. Otherwise init reports back through NaviInitCallback.
        if (ImageUtil.ensureDirectory(AppConfig.ROOT_DIR) == null) {
            ToastUtil.showToast("导航引擎初始化失败");
        } else {
            BaiduNaviManager.getInstance().init(this, AppConfig.ROOT_DIR,
                    SDK_TAG, new NaviInitCallback(this), null, null, null);
        }
    }

    /**
     * 导航模块配置
     **/
    final void configureNaviSettings() {
        // Called from NaviInitCallback.initSuccess, so these settings are applied only after the
        // SDK reports a successful init. The integer arguments go to the SDK as they are.
        BNaviSettingManager.setDayNightMode(2);
        BNaviSettingManager
                .setShowTotalRoadConditionBar(1);
        BNaviSettingManager
                .setVoiceMode(1);
        BNaviSettingManager
                .setPowerSaveMode(2);
        BNaviSettingManager
                .setRealRoadCondition(1);
    }

    /**
     * Checks the start fix before the destination, so with neither available only the start
     * failure toast appears. On success the list holds start then end, and the progress dialog
     * stays up until RoutePlanCallback dismisses it.
     */
    final void startNavigation() {
        if (location == null) {
            ToastUtil.showToast("定位起始点失败，导致开启导航失败");
        } else if (endNode == null) {
            ToastUtil.showToast("定位目的地失败，导致开启导航失败");
        } else {
            // The building name and location description of the latest fix become the start node's
            // name and description, in BD09LL to match the bd09ll fixes requested in initMap.
            startNode = new BNRoutePlanNode(location.getLongitude(),
                    location.getLatitude(), location.getBuildingName(),
                    location.getLocationDescribe(),
                    BNRoutePlanNode.CoordinateType.BD09LL);
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(startNode);
            list.add(endNode);
            ProgressDialogUtil.show(this);
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1,
                    true, new RoutePlanCallback());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        modeButton = (Button) findViewById(R.id.btn_mode);
        findViewById(R.id.btn_navigate).setOnClickListener(navigateListener);
        modeButton.setOnClickListener(modeListener);

        mapView = (MapView) findViewById(R.id.bmapView);
        initMap();// 初始化地图

        address = getIntent().getStringExtra(EXTRA_ADDRESS);
        // With an empty address location updates never start, so location stays null and a later
        // navigate press only shows the start failure toast.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("目的地为空");
        } else {
            locationClient.start();// 定位
            initNavi();
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        locationClient.stop();
        // The listener is unregistered before the fields are nulled. The map layer, geocoder and
        // map view are then released in turn before super.onDestroy.
        locationClient.unRegisterLocationListener(locationListener);
        locationListener = null;
        locationClient = null;
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        baiduMap = null;
        // 释放搜索对象
        geoCoder.destroy();
        geoCoder = null;

        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code only shows a toast, and endNode keeps its earlier value,
        // which is null if no lookup has succeeded.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast("抱歉，未能找到结果");
        } else {
            // 地理编码，返回坐标对应的点位
            LatLng latLng = result.getLocation();
            // Existing overlays are cleared first, so only the latest destination marker remains.
            baiduMap.clear();
            OverlayOptions options = new MarkerOptions().position(latLng).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
            baiduMap.addOverlay(options);
            // 地图移到目的地
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

            // The address string serves as both name and description of the end node, and its
            // coordinates come from the geocoder in BD09LL.
            endNode = new BNRoutePlanNode(latLng.longitude, latLng.latitude,
                    address, address, BNRoutePlanNode.CoordinateType.BD09LL);
        }
    }

    /**
     * Left empty because only forward geocoding is requested in this activity.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * 监听定位信息
     */
    public class LocationReceiver implements BDLocationListener {

        /**
         * Every accepted fix overwrites location and updates the location layer. Only the first
         * fix also moves the camera and starts the geocode.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 定位无效时忽略
            if (bdLocation == null || bdLocation.getCity() == null
                    || mapView == null) {
                // mapView is nulled in onDestroy, so a fix delivered afterwards returns here
                // before touching baiduMap.
                return;
            }

            location = bdLocation;

            // 构造定位数据
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()/*边缘圈半径*/)
                    // 方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locationData);

            // firstFix is never set back to true, so the jump to zoom 18 and the geocode happen
            // once per activity instance. Later fixes do not repeat them.
            if (firstFix) {// 第一次定位
                firstFix = false;
                // 百度经纬度对象
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder()
                        .target(latLng).zoom(18.0f);
                // 设置地图中心点以及缩放级别
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));

                // 地址转换查询条件
                String city = location.getCity();
                // The city from the fix narrows the lookup of the destination address, and the
                // answer arrives in onGetGeoCodeResult.
                geoCoder.geocode(new GeoCodeOption().city(city).address(address));
            }
        }
    }

    /**
     * 算路结果回调，成功后启动诱导页面
     */
    public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {

        /**
         * Dismisses the dialog shown by startNavigation and passes both nodes as Serializable
         * extras for BDGuideActivity to read.
         */
        @Override
        public void onJumpToNavigator() {
            ProgressDialogUtil.dismiss();
            Intent intent = new Intent(BDLocationActivity.this,
                    BDGuideActivity.class);
            intent.putExtra(BDGuideActivity.EXTRA_START_NODE, startNode);
            intent.putExtra(BDGuideActivity.EXTRA_END_NODE, endNode);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            // Also dismisses the dialog and leaves the user on the map, where navigate can be
            // pressed again.
            ProgressDialogUtil.dismiss();
            ToastUtil.showToast("算路失败,开启导航失败");
        }
    }
}
