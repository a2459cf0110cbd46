/*
 * Stands in for Baidu's BNRouteGuideManager, the guidance under way: its custom marker layer
 * and its destination.
 */
package com.baidu.navisdk.adapter;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private List<CustomizedLayerItem> layerItems = new ArrayList<>();
    private boolean layerShown;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems = items;
    }

    public void showCustomizedLayer(boolean show) {
        layerShown = show;
    }

    /**
     * Makes the node the route's last point; false when there is no node or no route.
     */
    public boolean resetEndNodeInNavi(BNRoutePlanNode endNode) {
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().route;
        if (endNode == null || route == null) {
            return false;
        }
        route.set(route.size() - 1, endNode);
        return true;
    }

    /**
     * An icon the app puts on the guidance map.
     */
    public static class CustomizedLayerItem {

        final double longitude;
        final double latitude;
        final BNRoutePlanNode.CoordinateType coordinateType;
        final Drawable icon;
        final int alignType;

        public CustomizedLayerItem(double longitude, double latitude,
                                   BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }

    /**
     * Action type 0 in notifyOtherAction is the arrival at the destination.
     */
    public interface OnNavigationListener extends BNaviBaseCallback {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }
}
