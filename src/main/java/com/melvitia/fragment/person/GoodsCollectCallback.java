/*
 * Handles one page of favourite goods for CollectGoodsFragment, updating goodsList, its adapter
 * and the load-more state.
 */
package com.melvitia.fragment.person;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.GoodsCollect;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class GoodsCollectCallback extends JsonCallback<CommonData<GoodsCollect>> {
    final CollectGoodsFragment fragment;
    final boolean refresh;

    GoodsCollectCallback(CollectGoodsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<GoodsCollect> response) {
        // The dialog and refresh spinner stop on any response.
        ProgressDialogUtil.dismiss();
        fragment.listView.stopRefresh();
        List<GoodsCollect> list = ResponseUtil
                .unwrapCommonData(response);
        // Non-empty page: clear first when refreshing, then append and keep load-more on.
        if (list != null && list.size() > 0) {
            if (refresh) {
                fragment.goodsList.clear();
            }

            fragment.goodsList.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setPullLoadEnable(true);
        } else {
            // An empty refresh result clears the list so no stale favourites stay shown. A null
            // result or an empty later page only turns load-more off.
            if (refresh && list != null) {
                fragment.goodsList.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
