/*
 * Receives the index chosen in the sort popup. A new index is stored on the activity, its label is
 * shown from orderItems and the sort is applied; picking the current index again is ignored.
 */
package com.melvitia.activity;

import app.callback.CountCallback;

/*
 *
 * 功能：列表项的排序监听
 */
class CategoryItemOrderListener implements CountCallback {

    final CategoryItemActivity activity;

    CategoryItemOrderListener(CategoryItemActivity categoryItemActivity) {
        super();
        activity = categoryItemActivity;
    }

    @Override
    public void onCount(int count) {
        if (count != activity.orderIndex) {
            activity.orderIndex = count;
            activity.orderText.setText(activity.orderItems[activity.orderIndex]);
            activity.applySort(activity.orderIndex);
        }
    }
}
