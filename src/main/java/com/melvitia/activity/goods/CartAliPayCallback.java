/*
 * Takes the cart's Alipay response and passes its sign to the cart pay activity to start payment.
 * A null response, or any state other than 1, forwards to login instead.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import com.melvitia.bean.pay.CartAliPay;

class CartAliPayCallback extends JsonCallback<CartAliPay> {

    final GoodsCartPayActivity activity;

    CartAliPayCallback(GoodsCartPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(CartAliPay response) {
        ProgressDialogUtil.dismiss();
        if (response == null || response.getState() != 1) {
            IntentForwarder.forwardToLogin();
            return;
        }
        // Single quotes in the sign are turned into double quotes before the task receives it.
        activity.runAliPayTask(response.getSign().replace("'", "\""));
    }
}
