/*
 * Gets a one-off device location through the Baidu location SDK, tied to a map view that is either
 * passed in or created here. The constructor turns on the map's my-location layer and sets up a
 * LocationClient that asks for an address, uses GPS, reports bd09ll coordinates and rescans every
 * 1000 ms. requestLocation stores the callback and starts the client. The inner receiver hands the
 * first fix that has a city to that callback and stops the client. destroy unregisters the
 * receiver, stops the client, destroys the map view and clears the fields.
 */
package com.melvitia.activity.bdmap;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.melvitia.App;

import app.callback.ResultCallback;

/**
 * @description 百度定位
 */
public class BaiduLocator {

	private MapView mapView;
	private BaiduMap baiduMap;
	private ResultCallback locationCallback;
	private LocationClient locationClient;
	/**
	 * Created as a field initializer, so it already exists when initLocation registers it from the
	 * constructor.
	 */
	private LocationReceiver receiver = new LocationReceiver();

	public BaiduLocator(Context context) {
		this(context, null);
	}

	public BaiduLocator(Context context, MapView mapView) {
		if (mapView != null) {
			this.mapView = mapView;
		} else {
			this.mapView = new MapView(context);
		}
		baiduMap = this.mapView.getMap();
		initLocation();
	}

	/**
	 * 初始化定位SDK
	 */
	private void initLocation() {
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		MyLocationConfiguration configuration = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null);
		baiduMap.setMyLocationConfigeration(configuration);
		locationClient = new LocationClient(App.getInstance());
		locationClient.registerLocationListener(receiver);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// With a 1000 ms span the client keeps reporting until it is stopped; the receiver stops
		// it after the first usable fix.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
	}

	public void destroy() {
		//退出时销毁定位
		if (locationClient != null) {
			// 注销掉监听
			locationClient.unRegisterLocationListener(receiver);
			locationClient.stop();
			receiver = null;
			locationClient = null;
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		baiduMap = null;
	}

	public void requestLocation(ResultCallback callback) {
		locationCallback = callback;
		locationClient.start();
	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不再处理新接收的位置
			if (location == null || location.getCity() == null || mapView == null || locationCallback == null)
				return;
			locationCallback.onResult(location);
			// Stopping here makes each requestLocation deliver exactly one result.
			locationClient.stop();
		}
	}

}
