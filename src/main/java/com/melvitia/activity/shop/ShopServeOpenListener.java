package com.melvitia.activity.shop;

import android.content.Intent;
import android.view.View;

/**
 * Opens the service list for the shop and closes the shop screen; only a title is passed.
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
        activity.startActivity(intent);
        activity.finish();
    }
}
