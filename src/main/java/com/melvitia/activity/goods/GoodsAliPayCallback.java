/*
 * Receives the Alipay sign for a single goods order. It asks the pay activity to show its pay
 * dialog with that sign and the returned order id. A null response or null data forwards to login.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.pay.GoodsAliPay;

class GoodsAliPayCallback extends JsonCallback<GoodsAliPay> {

    final GoodsPayActivity activity;

    GoodsAliPayCallback(GoodsPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsAliPay response) {
        ProgressDialogUtil.dismiss();
        if (response == null || response.getData() == null) {
            IntentForwarder.forwardToLogin();
            return;
        }

        String sign = response.getData().getSign();
        // A missing sign stops here with a toast about a bad payment signature.
        if (sign == null) {
            ToastUtil.showToast("支付信息签名有误");
            return;
        }

        // Single quotes in the sign become double quotes before it is passed on with the order id.
        activity.showPayDialog(sign.replace("'", "\""), response.getData().getOrder_id());
    }
}
