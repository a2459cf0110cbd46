/*
 * Loads the pay detail for a goods order into the pay activity. Only a state of 1 with non-null
 * data stores and shows the detail. Every other outcome closes the screen.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.base.StateBean;
import com.melvitia.bean.goods.GoodsPayDetail;

class GoodsPayDetailCallback extends JsonCallback<StateBean<GoodsPayDetail>> {

    final GoodsPayActivity activity;

    GoodsPayDetailCallback(GoodsPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateBean<GoodsPayDetail> response) {
        ProgressDialogUtil.dismiss();
        // A null response forwards to login and also finishes this screen.
        if (response == null) {
            IntentForwarder.forwardToLogin();
            activity.finish();
            return;
        }
        if (response.getState() == 1 && response.getData() != null) {
            activity.goodsPayDetail = response.getData();
            activity.showDetail(activity.goodsPayDetail);
        } else {
            // The server's message is toasted before the screen closes.
            ToastUtil.showToast(response.getMsg());
            activity.finish();
        }
    }
}
