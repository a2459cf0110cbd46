/*
 * Turns a PoiResult into marker options for OverlayManager, with at most ten markers. Callers set
 * the result with setPoiResult and then call addOverlays. Each marker stores its POI's position in
 * the result under "index" in a Bundle. onMarkerClick passes that index to onMarkerIndexClick, but
 * only for markers this manager added. onMarkerIndexClick returns false unless a subclass
 * overrides it.
 */
package com.melvitia.activity.bdmap;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示POI搜索结果的叠加层，负责搜索结果Marker的生成
 * 
 */
public class PoiOverlayManager extends OverlayManager {

	/**
	 * Also the largest number used in the asset icon names.
	 */
	private static final int MAX_MARKERS = 10;
	private PoiResult poiResult = null;

	/**
	 * 构造函数
	 * 
	 * @param baiduMap
	 *            该PoiOverlayManager 持有的 BaiduMap 对象
	 */
	public PoiOverlayManager(BaiduMap baiduMap) {
		super(baiduMap);
	}

	@Override
	public final List<OverlayOptions> buildOverlayOptions() {
		List<OverlayOptions> overlays = null;
		if (poiResult == null || poiResult.getAllPoi() == null) {
			return null;
		}
		overlays = new ArrayList<OverlayOptions>();
		int markers = 0;
		// Stops at ten markers or at the end of the list. A POI with no location is skipped and
		// does not use up a marker number, but "index" keeps its real position. Example: if POI 0
		// has no location, POI 1 gets "Icon_mark1.png" and index 1.
		for (int i = 0; i < poiResult.getAllPoi().size() && markers < MAX_MARKERS; i++) {
			if (poiResult.getAllPoi().get(i).location == null) {
				continue;
			}
			markers++;
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			overlays.add(new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + markers + ".png")).extraInfo(bundle)
					.position(poiResult.getAllPoi().get(i).location));
		}
		return overlays;
	}

	/**
	 * 设置POI搜索结果，获得相应覆盖物列表之后即可调用 OverlayManager.addOverlays() 将
	 * overlay 添加至地图
	 * 
	 * @param result
	 *            poi搜索结果
	 */
	public void setPoiResult(PoiResult result) {
		this.poiResult = result;
	}

	public boolean onMarkerIndexClick(int index) {
		return false;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		// A marker from another overlay set on the same map returns false here.
		if (!this.overlays.contains(marker)) {
			return false;
		}
		if (marker.getExtraInfo() != null) {
			return onMarkerIndexClick(marker.getExtraInfo().getInt("index"));
		}
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}

}
