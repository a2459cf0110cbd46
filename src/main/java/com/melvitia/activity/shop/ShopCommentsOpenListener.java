/*
 * Click handler that asks the detail activity to open its full list of comments.
 */
package com.melvitia.activity.shop;

import android.view.View;

class ShopCommentsOpenListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopCommentsOpenListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAllComments();
    }
}
