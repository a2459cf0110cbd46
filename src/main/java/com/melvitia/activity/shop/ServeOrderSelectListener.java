/*
 * Reacts to a pick in the order popup of the service list. A position that differs from orderIndex
 * is stored, its label is shown and sortByOption reloads the list; re-picking the current order is
 * ignored.
 */
package com.melvitia.activity.shop;

import app.callback.CountCallback;

class ServeOrderSelectListener implements CountCallback {

    final ShopServeListActivity activity;

    ServeOrderSelectListener(ShopServeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int position) {
        if (position != activity.orderIndex) {
            activity.orderIndex = position;
            activity.orderText.setText(activity.orderItems[activity.orderIndex]);
            activity.sortByOption(activity.orderIndex);
        }
    }
}
