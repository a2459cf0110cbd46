package com.melvitia.activity;

import app.callback.CountCallback;

/**
 * 选项卡切换
 */
class HomeServeOrderListener implements CountCallback {

    final HomeServeActivity activity;

    HomeServeOrderListener(HomeServeActivity activity) {
        this.activity = activity;
    }

    /**
     * count is used as the selected index into orderItems and must lie within that array.
     */
    @Override
    public void onCount(int count) {
        // Runs only on a real change, so re-selecting the current tab neither rewrites the label
        // nor calls applyOrder again.
        if (count != activity.orderPosition) {
            activity.orderPosition = count;
            activity.orderText.setText(activity.orderItems[activity.orderPosition]);
            activity.applyOrder(activity.orderPosition);
        }
    }
}
