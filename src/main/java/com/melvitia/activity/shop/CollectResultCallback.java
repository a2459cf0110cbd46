/*
 * Handles the result of a collect request from the detail screen by dismissing the progress
 * dialog, then showing a success toast and swapping the collect icon when done equals "true", or
 * showing the server's message for any other value.
 */
package com.melvitia.activity.shop;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsCollectResult;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class CollectResultCallback extends JsonCallback<GoodsCollectResult> {

    final ShopDetailActivity activity;

    CollectResultCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsCollectResult response) {
        ProgressDialogUtil.dismiss();
        if (response != null) {
            if ("true".equals(response.getDone())) {
                ToastUtil.showToast("收藏成功");
                activity.getCollectView().setImageResource(R.drawable.icon_person_collect);
            } else {
                ToastUtil.showToast(response.getMsg());
            }
        } else {
            // A null response is taken as a sign the user must sign in, so it forwards to the
            // login screen instead of showing an error.
            IntentForwarder.forwardToLogin();
        }
    }
}
