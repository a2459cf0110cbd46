/*
 * Applies a goods page response to the service list screen. It stops the list's refresh animation
 * and dismisses the progress dialog, then adds the returned items to goodsList and redraws the
 * adapter.
 */
package com.melvitia.activity.shop;

import com.melvitia.R;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsItemBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

class ServeGoodsCallback extends JsonCallback<CommonData<GoodsItemBean>> {

    final ShopServeListActivity activity;
    final boolean clearBeforeLoad;

    ServeGoodsCallback(ShopServeListActivity activity, boolean clearBeforeLoad) {
        this.activity = activity;
        this.clearBeforeLoad = clearBeforeLoad;
    }

    @Override
    public void onSuccess(CommonData<GoodsItemBean> response) {
        activity.listView.stopRefresh();

        ProgressDialogUtil.dismiss();
        if (response != null) {
            List<GoodsItemBean> data = response.getData();
            if (data != null) {
                // ShopServeListActivity passes true for initial, refresh, filter and sort loads
                // and false for load-more, so each later page is appended after the earlier ones.
                if (clearBeforeLoad) {
                    activity.goodsList.clear();
                }
                activity.goodsList.addAll(data);
                activity.goodsAdapter.notifyDataSetChanged();
            }
            activity.listView.setPullLoadEnable(true);
        } else {
            // Unlike a response whose data is null, a null response turns load-more off.
            activity.listView.setPullLoadEnable(false);
            ToastUtil.showToastResId(R.string.request_no_data);
        }
    }
}
