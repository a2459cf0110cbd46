/*
 * Stands in for Baidu's guidance module. Its view shows the route planned by launchNavigator as
 * "start → destination"; a tap on it is the arrival (notifyOtherAction with action 0), and Back
 * ends the guidance (onNaviGuideEnd).
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class BaiduNaviCommonModule implements View.OnClickListener {

    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private TextView view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().route;
        view = new TextView(activity);
        if (route != null) {
            view.setText(route.get(0).getName() + " → " + route.get(route.size() - 1).getName());
        }
        view.setOnClickListener(this);
    }

    public View getView() {
        return view;
    }

    /**
     * These lifecycle calls do nothing here, while Baidu's module uses them to pause, resume and
     * release the guidance.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Ends the guidance; the stand-in has no confirm dialog to show first.
     */
    public void onBackPressed(boolean showDialog) {
        listener.onNaviGuideEnd();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onClick(View v) {
        listener.notifyOtherAction(0, 0, 0, null);
    }
}
