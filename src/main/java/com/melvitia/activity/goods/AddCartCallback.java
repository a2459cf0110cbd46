/*
 * Handles the add-to-cart response for the goods detail screen. It dismisses the progress dialog,
 * then either updates the activity's cart count from the returned number or toasts the server's
 * message.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.AddCartResult;

class AddCartCallback extends JsonCallback<AddCartResult> {

    final GoodsDetailActivity activity;

    AddCartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddCartResult response) {
        ProgressDialogUtil.dismiss();
        // A null response toasts a fixed network-failure hint and does not go to login.
        if (response == null) {
            ToastUtil.showToast("请求失败，请检查网络后重试");
            return;
        }
        if ("true".equals(response.getState())) {
            activity.setCartCount(response.getNum());
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
