/*
 * Receives the index picked in the brand popup. When it differs from the current one, it records
 * the index, shows the matching label and applies that filter; picking the same entry again does
 * nothing.
 */
package com.melvitia.activity;

import app.callback.CountCallback;

class CategoryItemBrandListener implements CountCallback {

    final CategoryItemActivity activity;

    CategoryItemBrandListener(CategoryItemActivity categoryItemActivity) {
        super();
        activity = categoryItemActivity;
    }

    @Override
    public void onCount(int count) {
        if (count != activity.selectIndex) {
            activity.selectIndex = count;
            activity.selectText.setText(activity.selectItems[activity.selectIndex]);
            activity.applyFilter(activity.selectIndex);
        }
    }
}
