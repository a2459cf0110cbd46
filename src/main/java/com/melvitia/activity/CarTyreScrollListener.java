/*
 * Shows the activity's go-to-top button only while the list is at rest and hides it during any
 * scroll or fling; per-scroll callbacks just write a debug log.
 */
package com.melvitia.activity;

import android.view.View;
import android.widget.AbsListView;

import org.litepal.util.LogUtil;

/**
 * 汽车轮胎的滚动监听
 */
class CarTyreScrollListener implements AbsListView.OnScrollListener {

    final CarTyreActivity activity;

    CarTyreScrollListener(CarTyreActivity carTyreActivity) {
        super();
        activity = carTyreActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            activity.goTopButton.setVisibility(View.VISIBLE);
        } else {
            activity.goTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This LogUtil is LitePal's, imported from org.litepal.util, not the app.util one the
        // other files use.
        LogUtil.d("tag", "onScroll...");
    }
}
