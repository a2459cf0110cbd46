/*
 * Reacts to a pick in the category popup of the service list. A position that differs from
 * selectedIndex is stored, its label is shown and filterByCategory reloads the list; picking the
 * current entry again does nothing.
 */
package com.melvitia.activity.shop;

import app.callback.CountCallback;

class ServiceSelectListener implements CountCallback {

    final ShopServeListActivity activity;

    ServiceSelectListener(ShopServeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int position) {
        if (position != activity.selectedIndex) {
            activity.selectedIndex = position;
            activity.selectText.setText(activity.selectItems[activity.selectedIndex]);
            activity.filterByCategory(activity.selectedIndex);
        }
    }
}
