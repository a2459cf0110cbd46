package com.melvitia.activity.goods;

import app.callback.SelectionCallback;

/**
 * Choice 1 (paid) opens the orders; other choices are ignored here.
 */
class CartPayDialogListener implements SelectionCallback {

    final GoodsCartPayActivity activity;

    CartPayDialogListener(GoodsCartPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selection) {
        if (selection == 1) {
            activity.navigateToOrders();
        }
    }
}
