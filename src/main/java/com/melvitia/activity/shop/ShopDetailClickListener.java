package com.melvitia.activity.shop;

import android.view.View;

/**
 * Sends any click on the attached view to the full comments screen.
 */
class ShopDetailClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAllComments();
    }
}
