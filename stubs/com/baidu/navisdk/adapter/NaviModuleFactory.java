/*
 * Stands in for Baidu's NaviModuleFactory, which hands out the guidance module. The factory is
 * also its own module manager.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {

    private static final NaviModuleFactory INSTANCE = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return INSTANCE;
    }

    /**
     * The stand-in has one module, the route guidance, and one kind of callback, the navigation
     * listener.
     */
    public BaiduNaviCommonModule getNaviCommonModule(int moduleType, Activity activity, int callbackType,
                                                     BNaviBaseCallback callback) {
        return new BaiduNaviCommonModule(activity, (BNRouteGuideManager.OnNavigationListener) callback);
    }
}
