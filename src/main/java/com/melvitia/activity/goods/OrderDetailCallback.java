/*
 * Shows an order's detail on the order detail screen once the response is unwrapped. When
 * unwrapCommonBean yields null, the user is sent to login instead.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import com.melvitia.bean.base.CommonBean;
import com.melvitia.bean.goods.OrderDetailBean;

class OrderDetailCallback extends JsonCallback<CommonBean<OrderDetailBean>> {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonBean<OrderDetailBean> response) {
        // The dialog is dismissed before either path, so it closes even when navigation follows.
        ProgressDialogUtil.dismiss();
        OrderDetailBean orderDetailBean = ResponseUtil.unwrapCommonBean(response);
        if (orderDetailBean == null) {
            IntentForwarder.forwardToLogin();
            return;
        }
        activity.showOrder(orderDetailBean);
    }
}
