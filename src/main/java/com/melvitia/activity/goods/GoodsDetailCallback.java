package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import com.melvitia.bean.goods.GoodsDetail;

/**
 * Passes the detail to the activity even when it is null; bindDetail must handle that.
 */
class GoodsDetailCallback extends JsonCallback<GoodsDetail> {

    final GoodsDetailActivity activity;

    GoodsDetailCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsDetail response) {
        ProgressDialogUtil.dismiss();
        activity.bindDetail(response);
    }
}
