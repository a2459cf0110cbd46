/*
 * Applies one page of the all-orders list to OrderAllFragment. It dismisses the dialog, stops the
 * pull-to-refresh state and unwraps the CommonData response. When that yields a list, it replaces
 * or extends the shared orders and re-enables load-more.
 */
package com.melvitia.fragment.goods;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.OrderBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class OrderAllCallback extends JsonCallback<CommonData<OrderBean>> {


     final OrderAllFragment fragment;
      /**
       * True for page-1 loads, whose results replace the current rows instead of being appended.
       */
      final boolean refresh;

    OrderAllCallback(OrderAllFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<OrderBean> data) {
        ProgressDialogUtil.dismiss();
        this.fragment.listView.stopRefresh();
        List list = ResponseUtil.unwrapCommonData(data);
        if (list != null) {
            if (refresh) {
                this.fragment.orders.clear();
            }

            this.fragment.orders.addAll(list);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.listView.setPullLoadEnable(true);
        } else {
            // A null unwrapped list disables load-more and leaves the rows already shown
            // unchanged.
            this.fragment.listView.setPullLoadEnable(false);
        }

    }
}
