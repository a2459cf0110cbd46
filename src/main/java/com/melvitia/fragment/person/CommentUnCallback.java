/*
 * Handles one page of orders awaiting review for CommentUnFragment, writing into its orderList and
 * adapter.
 */
package com.melvitia.fragment.person;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.OrderBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class CommentUnCallback extends JsonCallback<CommonData<OrderBean>> {
    final CommentUnFragment fragment;
    final boolean refresh;

    CommentUnCallback(CommentUnFragment fragment,
            boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<OrderBean> response) {
        // The dialog and refresh spinner stop on every response.
        ProgressDialogUtil.dismiss();
        fragment.listView.stopRefresh();
        List<OrderBean> list = ResponseUtil.unwrapCommonData(response);
        // A non-empty page is appended, after clearing the rows first when refreshing, and
        // load-more stays on.
        if (list != null && list.size() > 0) {
            if (refresh) {
                fragment.orderList.clear();
            }
            fragment.orderList.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setPullLoadEnable(true);
        } else {
            // An empty but non-null refresh result clears the list so no stale orders stay shown.
            // A null result leaves the rows untouched, and either way load-more is turned off.
            if (refresh && list != null) {
                fragment.orderList.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
