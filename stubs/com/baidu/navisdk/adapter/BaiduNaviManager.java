/*
 * Stands in for Baidu's BaiduNaviManager, the navigation engine. init makes the engine's folder
 * under the given root and reports on the main thread; launchNavigator then takes a route of at
 * least two points, keeps it for the guidance (BaiduNaviCommonModule) and tells the listener to
 * open the guidance page. Without init or with fewer points the route planning fails.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private boolean ready;
    List<BNRoutePlanNode> route;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /**
     * The speech callbacks are for the engine's voice, which the stand-in does not have.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener listener, Object ttsCallback, Handler ttsHandler,
                     Object ttsStateListener) {
        final File folder = new File(sdcardRootPath, appFolderName);
        // onAuthResult is never called and no key is checked here, while Baidu's engine reports
        // its key check through onAuthResult.
        listener.initStart();
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = folder.isDirectory() || folder.mkdirs();
            if (ready) {
                listener.initSuccess();
            } else {
                listener.initFailed();
            }
        });
    }

    /**
     * The preference and GPS flag choose how the engine drives the route; the stand-in keeps the
     * route as given.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, RoutePlanListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!ready || nodes.size() < 2) {
            handler.post(listener::onRoutePlanFailed);
            return false;
        }
        route = new ArrayList<>(nodes);
        handler.post(listener::onJumpToNavigator);
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
