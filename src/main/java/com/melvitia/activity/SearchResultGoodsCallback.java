/*
 * Puts a page of goods into the search result list. With refresh true the new items replace
 * goodsItems, with false they are appended, and the adapter is then notified.
 */
package com.melvitia.activity;

import com.melvitia.R;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsItemBean;

import java.util.List;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

/**
 * 加载商品列表，刷新、加载回调
 */
class SearchResultGoodsCallback extends JsonCallback<CommonData<GoodsItemBean>> {

    final SearchResultActivity activity;
    final boolean refresh;

    SearchResultGoodsCallback(SearchResultActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<GoodsItemBean> data) {
        // The refresh indicator and progress dialog are closed before any check, so a null or
        // empty response still ends the loading state.
        activity.goodsList.stopRefresh();
        ProgressDialogUtil.dismiss();
        if (data != null) {
            List<GoodsItemBean> goodsList = data.getData();
            if (goodsList != null) {
                if (refresh) {
                    activity.goodsItems.clear();
                }
                activity.goodsItems.addAll(goodsList);
                activity.goodsAdapter.notifyDataSetChanged();
            }
        } else {
            // Only a null body counts as a network failure. A body with a null list leaves the
            // items and adapter unchanged.
            ToastUtil.showToastResId(R.string.request_network_failure);
        }
    }
}
