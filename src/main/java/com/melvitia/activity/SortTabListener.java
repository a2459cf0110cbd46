package com.melvitia.activity;

import app.callback.CountCallback;

/**
 * 选项卡切换 -- 排序
 */
class SortTabListener implements CountCallback {

    final SearchResultActivity activity;

    SortTabListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int count) {
        // Only a new index updates the label and re-sorts. The index must be a valid position in
        // orderItems.
        if (count != activity.orderPosition) {
            activity.orderPosition = count;
            activity.orderText.setText(activity.orderItems[activity.orderPosition]);
            activity.applyOrder(activity.orderPosition);
        }
    }
}
