/*
 * Applies one page of car-wash goods to WashCarActivity. The pull indicator is stopped and the
 * progress dialog closed before any branch. A non-empty page is appended, after clearing goodsList
 * when the callback was made for a refresh, and load-more is turned on. A null response body
 * leaves the list alone and sends the user to login.
 */
package com.melvitia.activity;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsItemBean;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;

import java.util.List;

/**
 * 商品列表界面回调
 */
class WashCarGoodsCallback extends JsonCallback<CommonData<GoodsItemBean>> {

    final WashCarActivity activity;
    final boolean refresh;

    WashCarGoodsCallback(WashCarActivity washCarActivity, boolean refresh) {
        super();
        activity = washCarActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<GoodsItemBean> data) {
        activity.goodsListView.stopRefresh();
        ProgressDialogUtil.dismiss();
        if (data != null) {
            List<GoodsItemBean> goodsItemBeans = data.getData();
            if (goodsItemBeans != null && goodsItemBeans.size() > 0) {
                // refresh is fixed when the callback is made: true for page-1 loads and false for
                // onLoadMore.
                if (refresh) activity.goodsList.clear();
                activity.goodsList.addAll(goodsItemBeans);
                activity.goodsAdapter.notifyDataSetChanged();    // 变更适配器数据
                activity.goodsListView.setPullLoadEnable(true);     // 数据存在时可上拉加载
            } else {
                // An empty page disables load-more; refresh still works. An empty refresh also
                // empties the list.
                if (refresh) activity.goodsList.clear();
                activity.goodsAdapter.notifyDataSetChanged();
                activity.goodsListView.setPullLoadEnable(false);    // 数据为空时，不再上拉加载
            }
        } else {
            IntentForwarder.forwardToLogin();
        }
    }
}
