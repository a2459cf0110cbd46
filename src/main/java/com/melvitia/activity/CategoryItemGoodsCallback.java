/*
 * Applies one page of goods to CategoryItemActivity. It stops the pull indicator and closes the
 * progress dialog. A non-empty page is then appended, with the list cleared first when the
 * callback was made for a refresh, and load-more is turned on. A null response body sends the user
 * to login instead of touching the list.
 */
package com.melvitia.activity;

import com.melvitia.R;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsItemBean;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

/**
 * 商品列表界面回调
 */
class CategoryItemGoodsCallback extends JsonCallback<CommonData<GoodsItemBean>> {

    final CategoryItemActivity activity;
    final boolean refresh;

    CategoryItemGoodsCallback(CategoryItemActivity categoryItemActivity, boolean refresh) {
        super();
        activity = categoryItemActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<GoodsItemBean> data) {
        activity.goodsList.stopRefresh();
        ProgressDialogUtil.dismiss();
        if (data != null) {
            List<GoodsItemBean> goodsItemBeans = data.getData();
            if (goodsItemBeans != null && goodsItemBeans.size() > 0) {
                if (refresh) activity.goods.clear();
                activity.goods.addAll(goodsItemBeans);
                activity.goodsAdapter.notifyDataSetChanged();    // 变更适配器数据
                activity.goodsList.setPullLoadEnable(true);     // 数据存在时可上拉加载
            } else {
                // An empty page disables load-more and shows the no-data toast; an empty refresh
                // also empties the list.
                if (refresh) activity.goods.clear();
                activity.goodsAdapter.notifyDataSetChanged();
                activity.goodsList.setPullLoadEnable(false);    // 数据为空时，不再上拉加载
                ToastUtil.showToastResId(R.string.request_no_data);
            }
        } else {
            // Only a null body reaches here; the list, the adapter and the load-more state keep
            // their earlier values.
            IntentForwarder.forwardToLogin();
        }
    }
}
