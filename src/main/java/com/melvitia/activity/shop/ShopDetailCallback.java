/*
 * Hands a loaded shop detail to the detail activity for binding after dismissing the progress
 * dialog. A null response is reported with a network failure toast instead.
 */
package com.melvitia.activity.shop;

import com.melvitia.R;
import com.melvitia.bean.goods.ShopDetail;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class ShopDetailCallback extends JsonCallback<ShopDetail> {

    final ShopDetailActivity activity;

    ShopDetailCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShopDetail response) {
        ProgressDialogUtil.dismiss();
        if (response != null) {
            activity.bindShopDetail(response);
        } else {
            ToastUtil.showToastResId(R.string.request_network_failure);
        }
    }
}
