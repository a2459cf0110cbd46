package com.melvitia.activity.goods;

import app.callback.SelectionCallback;

/**
 * Choice 1 (paid) opens the detail of the order fixed when the dialog was built.
 */
class GoodsPayDialogListener implements SelectionCallback {

    final GoodsPayActivity payActivity;
    final String orderId;

    GoodsPayDialogListener(GoodsPayActivity payActivity, String orderId) {
        this.payActivity = payActivity;
        this.orderId = orderId;
    }

    @Override
    public void onSelected(int selection) {
        if (selection == 1) {
            payActivity.paySuccess(orderId);
        }
    }
}
