/*
 * Reacts to a pick in the sort popup of the entity list screen. A position that differs from
 * orderIndex is stored, its label from orderLabels is shown and the goods are re-sorted;
 * re-picking the current sort is ignored.
 */
package com.melvitia.activity.shop;

import app.callback.CountCallback;

class EntitySortSelectListener implements CountCallback {

    final ShopEntityListActivity activity;

    EntitySortSelectListener(ShopEntityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int position) {
        if (position != activity.orderIndex) {
            activity.orderIndex = position;
            activity.orderText.setText(activity.orderLabels[activity.orderIndex]);
            activity.sortGoods(activity.orderIndex);
        }
    }
}
