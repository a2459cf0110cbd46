/*
 * Handles one page of favourite shops for CollectShopFragment, updating shopList, its adapter and
 * the load-more state.
 */
package com.melvitia.fragment.person;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.ShopCollect;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class ShopCollectCallback extends JsonCallback<CommonData<ShopCollect>> {
    final CollectShopFragment fragment;
    final boolean refresh;

    ShopCollectCallback(CollectShopFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<ShopCollect> response) {
        // The dialog and refresh spinner stop on any response.
        ProgressDialogUtil.dismiss();
        fragment.listView.stopRefresh();
        List<ShopCollect> list = ResponseUtil.unwrapCommonData(response);
        // Non-empty page: clear first on refresh, then append and keep load-more on.
        if (list != null && list.size() > 0) {
            if (refresh) {
                fragment.shopList.clear();
            }
            fragment.shopList.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setPullLoadEnable(true);
        } else {
            // An empty refresh result empties the list and redraws it. A null result or an empty
            // later page only switches load-more off.
            if (refresh && list != null) {
                fragment.shopList.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
