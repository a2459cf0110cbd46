/*
 * Applies one page of maintenance goods to HomeServeActivity's goodsItems list. The pull indicator
 * and the progress dialog are stopped first. A non-empty page is appended, after clearing when the
 * callback was made for a refresh, and load-more is turned on. An empty page on a refresh empties
 * the list, and the adapter is notified so the view redraws.
 */
package com.melvitia.activity;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsItemBean;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;

import java.util.List;

/**
 * 主页的维修保养回调
 */
class HomeServeCallback extends JsonCallback<CommonData<GoodsItemBean>> {

    final HomeServeActivity activity;
    final boolean refresh;

    HomeServeCallback(HomeServeActivity homeServeActivity, boolean refresh) {
        super();
        activity = homeServeActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<GoodsItemBean> data) {
        activity.goodsList.stopRefresh();
        ProgressDialogUtil.dismiss();
        // Both a null body and an empty page disable load-more; only a null body goes to login.
        if (data != null) {
            List<GoodsItemBean> goodsItemBeans = data.getData();
            if (goodsItemBeans != null && goodsItemBeans.size() > 0) {
                if (refresh) activity.goodsItems.clear();
                activity.goodsItems.addAll(goodsItemBeans);
                activity.goodsAdapter.notifyDataSetChanged();    // 变更适配器数据
                activity.goodsList.setPullLoadEnable(true);          // 数据存在时可上拉加载
            } else {
                // On load-more, an empty page leaves the rows already loaded in place.
                if (refresh) activity.goodsItems.clear();
                activity.goodsAdapter.notifyDataSetChanged();
                activity.goodsList.setPullLoadEnable(false);         // 数据为空时，不再上拉加载
            }
        } else {
            activity.goodsList.setPullLoadEnable(false);         // 数据为空时，不再上拉加载
            IntentForwarder.forwardToLogin();
        }
    }
}
