package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.GoodsPayResult;

/**
 * Opens the returned order's detail when state is "true". The server message is shown in every
 * non-null case.
 */
class GoodsPayResultCallback extends JsonCallback<GoodsPayResult> {

    final GoodsPayActivity activity;

    GoodsPayResultCallback(GoodsPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsPayResult response) {
        ProgressDialogUtil.dismiss();
        if (response == null) {
            IntentForwarder.forwardToLogin();
            return;
        }
        if ("true".equals(response.getState()) && response.getData() != null) {
            activity.paySuccess(response.getData().getOrder_id());
        }
        ToastUtil.showToast(response.getMsg());
    }
}
