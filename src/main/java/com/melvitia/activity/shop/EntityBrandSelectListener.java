/*
 * Reacts to a pick in the brand popup of the entity list screen. A position that differs from
 * selectedIndex is stored, its label is shown and the goods are filtered by that brand. Picking
 * the current entry again does nothing.
 */
package com.melvitia.activity.shop;

import app.callback.CountCallback;

class EntityBrandSelectListener implements CountCallback {


    final ShopEntityListActivity activity;

    EntityBrandSelectListener(ShopEntityListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCount(int position) {
        if (position != activity.selectedIndex) {
            activity.selectedIndex = position;
            activity.selectText.setText(activity.selectOptions[activity.selectedIndex]);
            activity.filterByBrand(activity.selectedIndex);
        }
    }
}
