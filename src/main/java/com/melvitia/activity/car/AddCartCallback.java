/*
 * Reports the outcome of an add-to-cart request. The progress dialog is closed first. A toast then
 * shows success when the state string is exactly "true", the server's message for any other state,
 * or a network-failure hint when no result was parsed.
 */
package com.melvitia.activity.car;

import com.melvitia.bean.goods.AddCartResult;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class AddCartCallback extends JsonCallback<AddCartResult> {
    final CareServeActivity activity;

    AddCartCallback(CareServeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddCartResult result) {
        ProgressDialogUtil.dismiss();
        if (result != null) {
            if ("true".equals(result.getState())) {
                ToastUtil.showToast("添加成功");
            } else {
                ToastUtil.showToast(result.getMsg());
            }
        } else {
            ToastUtil.showToast("请求失败，请检查网络后重试");
        }
    }
}
