package com.melvitia.activity.goods;

import app.callback.SelectionCallback;

/**
 * Choice 1 from the pay type dialog pays from balance; other choices are ignored here.
 */
class CartPayDialogListener implements SelectionCallback {

    final GoodsCartPayActivity activity;

    CartPayDialogListener(GoodsCartPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selection) {
        if (selection == 1) {
            activity.payByBalance();
        }
    }
}
