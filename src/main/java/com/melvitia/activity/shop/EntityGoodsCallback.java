/*
 * Applies a goods page response to the entity list screen. It stops the pull-to-refresh animation
 * and dismisses the progress dialog in every case, then adds the returned items to the activity's
 * goodsItems and redraws the adapter.
 */
package com.melvitia.activity.shop;

import com.melvitia.R;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsItemBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

class EntityGoodsCallback extends JsonCallback<CommonData<GoodsItemBean>> {

    final ShopEntityListActivity activity;
    final boolean clearBeforeLoad;

    EntityGoodsCallback(ShopEntityListActivity activity, boolean clearBeforeLoad) {
        this.activity = activity;
        this.clearBeforeLoad = clearBeforeLoad;
    }

    @Override
    public void onSuccess(CommonData<GoodsItemBean> response) {
        activity.goodsList.stopRefresh();
        ProgressDialogUtil.dismiss();
        if (response != null) {
            List<GoodsItemBean> data = response.getData();
            // A null data list leaves the items already shown untouched.
            if (data != null) {
                // A true flag replaces the current items, and a false flag appends after them, as
                // a following page would.
                if (clearBeforeLoad) {
                    activity.goodsItems.clear();
                }
                activity.goodsItems.addAll(data);
                activity.goodsAdapter.notifyDataSetChanged();
            }
            // Load-more stays enabled in both branches, including when no response came back.
            activity.goodsList.setPullLoadEnable(true);
        } else {
            ToastUtil.showToastResId(R.string.request_no_data);
            activity.goodsList.setPullLoadEnable(true);

        }
    }
}
