package com.melvitia.activity.shop;

import app.callback.CountCallback;

class EntityBrandSelectListener implements CountCallback {


    final ShopEntityListActivity activity;

    EntityBrandSelectListener(ShopEntityListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCount(int position) {
        // Picking the current entry again does nothing, so no duplicate request is sent.
        if (position != activity.orderSelection) {
            activity.orderSelection = position;
            // Sets selectText from selectOptions; the index must lie within that array.
            activity.selectText.setText(activity.selectOptions[activity.orderSelection]);
            activity.filterByBrand(activity.orderSelection);
        }
    }
}
