/*
 * Finishes the goods project activity when the bound view is clicked.
 */
package com.melvitia.activity.goods;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final GoodsDetailProjectActivity activity;

    CloseClickListener(GoodsDetailProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
