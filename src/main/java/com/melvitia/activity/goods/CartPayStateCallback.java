package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.base.StateBean;

/**
 * Shows the server message, then opens the orders only when the state is 1. A null response goes to
 * login.
 */
class CartPayStateCallback extends JsonCallback<StateBean> {

    final GoodsCartPayActivity activity;

    CartPayStateCallback(GoodsCartPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateBean response) {
        ProgressDialogUtil.dismiss();
        if (response == null) {
            IntentForwarder.forwardToLogin();
            return;
        }

        ToastUtil.showToast(response.getMsg());
        if (response.getState() != 1) {
            return;
        }

        activity.navigateToOrders();
    }
}
