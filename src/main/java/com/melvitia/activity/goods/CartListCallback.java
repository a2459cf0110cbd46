/*
 * Loads the cart into the cart screen. The response data becomes the activity's cartGroups, and a
 * new GoodsCartAdapter built from that data is attached to the list view.
 */
package com.melvitia.activity.goods;

import app.cart.GoodsCartAdapter;
import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.goods.GoodsCart;

import java.util.List;

class CartListCallback extends JsonCallback<CommonData<List<GoodsCart>>> {

    final GoodsCartActivity activity;

    CartListCallback(GoodsCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonData<List<GoodsCart>> response) {
        ProgressDialogUtil.dismiss();
        // Null data forwards to login. An empty list takes the next branch instead: it toasts that
        // the cart has no data.
        if (response == null || response.getData() == null) {
            IntentForwarder.forwardToLogin();
            return;
        }
        activity.cartGroups = response.getData();
        // cartGroups has already been replaced at this point, but on an empty list the adapter is
        // not rebuilt.
        if (activity.cartGroups == null || activity.cartGroups.size() <= 0) {
            ToastUtil.showToast("购物车没有数据");
            return;
        }
        activity.adapter = new GoodsCartAdapter(activity.cartGroups);
        activity.cartList.setAdapter(activity.adapter);
    }
}
