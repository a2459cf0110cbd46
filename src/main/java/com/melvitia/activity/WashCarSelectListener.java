/*
 * Handles a pick in the filter popup. A new index is stored in selectIndex, its label is shown and
 * applySelect rebuilds the filter and reloads; picking the current index again does nothing.
 */
package com.melvitia.activity;

import app.callback.CountCallback;

class WashCarSelectListener implements CountCallback {

    final WashCarActivity activity;

    WashCarSelectListener(WashCarActivity washCarActivity) {
        super();
        activity = washCarActivity;
    }

    @Override
    public void onCount(int count) {
        if (count != activity.selectIndex) {
            activity.selectIndex = count;
            activity.selectText.setText(activity.selectItems[activity.selectIndex]);
            activity.applySelect(activity.selectIndex);
        }
    }
}
