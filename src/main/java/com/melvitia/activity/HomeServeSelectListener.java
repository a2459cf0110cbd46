/*
 * Takes the index chosen in the filter popup. Only when it differs from selectPosition does it
 * store the index, show its label from selectItems and call applySelect to reload.
 */
package com.melvitia.activity;

import app.callback.CountCallback;

class HomeServeSelectListener implements CountCallback {

    final HomeServeActivity activity;

    HomeServeSelectListener(HomeServeActivity homeServeActivity) {
        super();
        activity = homeServeActivity;
    }

    @Override
    public void onCount(int count) {
        if (count != activity.selectPosition) {
            activity.selectPosition = count;
            activity.selectText.setText(activity.selectItems[activity.selectPosition]);
            activity.applySelect(activity.selectPosition);
        }
    }
}
