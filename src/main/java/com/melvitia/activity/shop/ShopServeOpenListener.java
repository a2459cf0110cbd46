package com.melvitia.activity.shop;

import android.content.Intent;
import android.view.View;

/**
 * Opens the service list for the shop and closes the shop screen; the title and the store id are passed.
 */
class ShopServeOpenListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopServeOpenListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShopServeListActivity.class);
        intent.putExtra("key_list_title", "服务项目");
        intent.putExtra(ShopDetailActivity.KEY_STORE_ID, activity.getIntent().getStringExtra(ShopDetailActivity.KEY_STORE_ID));
        activity.startActivity(intent);
        activity.finish();
    }
}
