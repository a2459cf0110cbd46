package com.melvitia.activity;

import app.callback.CountCallback;

/**
 * 选项卡切换
 */
class HomeServeIndexListener implements CountCallback {

    final HomeServeActivity activity;

    HomeServeIndexListener(HomeServeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int count) {
        // Runs only on a real change, so re-selecting the current tab neither rewrites the label
        // nor calls switchTab again.
        if (count != activity.currentIndex) {
            activity.currentIndex = count;
            activity.tabText.setText(activity.tabNames[activity.currentIndex]);
            activity.switchTab(activity.currentIndex);
        }
    }
}
