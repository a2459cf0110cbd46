/*
 * Handles a pick in the order popup. A new index is stored in orderIndex, its label from
 * orderItems is shown and applyOrder reloads page 1; the current index is ignored.
 */
package com.melvitia.activity;

import app.callback.CountCallback;

class WashCarOrderListener implements CountCallback {

    final WashCarActivity activity;

    WashCarOrderListener(WashCarActivity washCarActivity) {
        super();
        activity = washCarActivity;
    }

    @Override
    public void onCount(int count) {
        if (count != activity.orderIndex) {
            activity.orderIndex = count;
            activity.orderText.setText(activity.orderItems[activity.orderIndex]);
            activity.applyOrder(activity.orderIndex);
        }
    }
}
