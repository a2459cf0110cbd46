package com.melvitia.activity.shop;

import app.callback.CountCallback;

class EntitySortSelectListener implements CountCallback {

    final ShopEntityListActivity activity;

    EntitySortSelectListener(ShopEntityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int position) {
        // Ignores a repeat of the current sort so the list is not reloaded.
        if (position != activity.lastOrder) {
            activity.lastOrder = position;
            activity.orderText.setText(activity.orderLabels[activity.lastOrder]);
            activity.sortGoods(activity.lastOrder);
        }
    }
}
