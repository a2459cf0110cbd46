/*
 * Handles the response to collecting the shown goods. On success it toasts a confirmation and
 * switches the collect icon to the collected drawable. Otherwise it toasts the server's message.
 */
package com.melvitia.activity.goods;

import com.melvitia.R;
import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.GoodsCollectResult;

class CollectCallback extends JsonCallback<GoodsCollectResult> {

    final GoodsDetailActivity activity;

    CollectCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsCollectResult response) {
        ProgressDialogUtil.dismiss();
        // Unlike the add-cart callbacks, a null response here forwards to login.
        if (response == null) {
            IntentForwarder.forwardToLogin();
            return;
        }
        // Success is read from the done field, compared as the string "true".
        if ("true".equals(response.getDone())) {
            ToastUtil.showToast("收藏成功");
            activity.getCollectView().setImageResource(R.drawable.icon_person_collect);
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
