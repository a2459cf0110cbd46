package com.melvitia.activity;

import app.callback.CountCallback;

/**
 * 选项卡切换--品牌
 */
class BrandTabListener implements CountCallback {

    final SearchResultActivity activity;

    BrandTabListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int count) {
        // Only a new index updates the label and reloads goods. The index must be inside
        // selectItems, where 0 means all brands.
        if (count != activity.selectPosition) {
            activity.selectPosition = count;
            activity.selectText.setText(activity.selectItems[activity.selectPosition]);
            activity.applySelect(activity.selectPosition);
        }
    }
}
