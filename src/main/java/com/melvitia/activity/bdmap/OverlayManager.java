/*
 * Base class that keeps a set of overlays on a BaiduMap in step with the options a subclass
 * builds. addOverlays first calls clearOverlays, then adds every option from buildOverlayOptions
 * to the map and keeps each returned Overlay. clearOverlays later removes those overlays, and
 * zoomToFit frames them. The overlays list is package-visible, so subclasses can check whether a
 * clicked overlay belongs to them.
 */
package com.melvitia.activity.bdmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖物管理类
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

	BaiduMap baiduMap = null;
	private List<OverlayOptions> overlayOptions = null;
	List<Overlay> overlays = null;

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
		if (overlayOptions == null) {
			overlayOptions = new ArrayList<>();
		}
		if (overlays == null) {
			overlays = new ArrayList<>();
		}
	}

	/**
	 * 生成覆盖物数据
	 */
	public abstract List<OverlayOptions> buildOverlayOptions();

	/**
	 * 向地图添加覆盖物
	 */
	public final void addOverlays() {
		if (baiduMap == null) {
			return;
		}
		clearOverlays();
		// A null result adds nothing, which leaves the map empty after the clear above.
		if (null != buildOverlayOptions()) {
			overlayOptions.addAll(buildOverlayOptions());
		}
		for (OverlayOptions o : overlayOptions) {
			overlays.add(baiduMap.addOverlay(o));
		}
	}

	/**
	 * 清除所有Overlay
	 */
	public final void clearOverlays() {
		if (baiduMap == null) {
			return;
		}
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlayOptions.clear();
		overlays.clear();
	}

	/**
	 * 覆盖所有覆盖物
	 */
	public void zoomToFit() {
		// Returns early while nothing has been added, so no bounds are built from an empty list.
		if (baiduMap == null || 0 >= overlays.size()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Overlay overlay : overlays) {
			// Only markers count toward the bounds; other overlay kinds are skipped.
			if (overlay instanceof Marker) {
				builder.include(((Marker) overlay).getPosition());
			}
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

}
