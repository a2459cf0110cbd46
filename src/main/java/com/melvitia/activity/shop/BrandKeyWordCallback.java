/*
 * Handles the brand keyword response for the entity list screen: on state 1 with data it stores
 * the brands on the activity and fills the brand options, and on any other state or null data it
 * resets them.
 */
package com.melvitia.activity.shop;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.car.BrandKeyWord;

import app.callback.JsonCallback;

class BrandKeyWordCallback extends JsonCallback<StateData<BrandKeyWord>> {

    final ShopEntityListActivity activity;

    BrandKeyWordCallback(ShopEntityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<BrandKeyWord> response) {
        if (response != null) {
            int state = response.getState();
            if (state == 1) {
                activity.brands = response.getData();
                if (activity.brands != null) {
                    activity.fillBrandOptions();
                } else {
                    activity.resetBrandOptions();
                }
            } else {
                activity.resetBrandOptions();
            }
        }
        // Runs even when the response is null, so the goods list loads after the brand lookup
        // whether or not that lookup succeeded.
        activity.loadGoods(activity.page, activity.brandFilter, activity.sortType, activity.sortOrder, true);
    }
}
