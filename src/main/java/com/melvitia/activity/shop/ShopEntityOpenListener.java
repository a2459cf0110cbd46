/*
 * Opens the entity goods list for the current shop and closes the detail screen. It forwards a
 * fixed title, the store id from the detail activity's own intent, and the brand list given at
 * construction as the brand filter.
 */
package com.melvitia.activity.shop;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ShopEntityOpenListener implements View.OnClickListener {

    final ShopDetailActivity activity;
    /**
     * Sent with putParcelableArrayListExtra, so its elements must be Parcelable.
     */
    final ArrayList brands;

    ShopEntityOpenListener(ShopDetailActivity activity, ArrayList brands) {
        this.activity = activity;
        this.brands = brands;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShopEntityListActivity.class);
        intent.putExtra("key_list_title", "销售商品");
        intent.putExtra(ShopDetailActivity.KEY_STORE_ID, activity.getIntent().getStringExtra(ShopDetailActivity.KEY_STORE_ID));
        intent.putParcelableArrayListExtra("key_brands_filter", brands);
        activity.startActivity(intent);
        activity.finish();
    }
}
