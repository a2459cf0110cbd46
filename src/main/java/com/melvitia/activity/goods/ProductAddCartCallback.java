/*
 * Handles the add-to-cart response on the product screen by toasting either a success message or
 * the server's message. Unlike the detail screen's version, it updates no cart count.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.AddCartResult;

class ProductAddCartCallback extends JsonCallback<AddCartResult> {

    final GoodsProductActivity activity;

    ProductAddCartCallback(GoodsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddCartResult response) {
        ProgressDialogUtil.dismiss();
        // A null response toasts a network-failure hint rather than forwarding to login.
        if (response == null) {
            ToastUtil.showToast("请求失败，请检查网络后重试");
            return;
        }
        if ("true".equals(response.getState())) {
            ToastUtil.showToast("添加成功");
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
