/*
 * Handles the cart delete response by emptying the cart screen's local data and resetting its
 * summary widgets. A null or unsuccessful response only toasts the network-failure string. When no
 * groups are loaded, it stops after dismissing the dialog.
 */
package com.melvitia.activity.goods;

import com.melvitia.R;
import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.DelGoodsResult;

import java.util.List;

class CartDeleteCallback extends JsonCallback<DelGoodsResult> {

    final GoodsCartActivity activity;

    CartDeleteCallback(GoodsCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DelGoodsResult response) {
        ProgressDialogUtil.dismiss();
        if (response == null || !"true".equals(response.getState())) {
            ToastUtil.showToastResId(R.string.request_network_failure);
            return;
        }
        if (activity.cartGroups == null || activity.cartGroups.size() <= 0) {
            return;
        }

        int groupCount = activity.cartGroups.size();
        for (int i = 0; i < groupCount; i++) {
            List groupList = activity.cartGroups.get(i);
            if (groupList == null) {
                continue;
            }
            // Each inner group list is cleared before the outer list is cleared, so any other
            // reference to an inner list also sees it empty.
            groupList.clear();
        }
        activity.cartGroups.clear();
        // After the data is emptied, the adapter is refreshed, the select-all icon returns to its
        // default drawable and the total shows zero.
        activity.adapter.notifyDataSetChanged();
        activity.selectAllIcon.setImageResource(R.drawable.icon_register_agree_default);
        activity.moneyText.setText("￥0.0");
    }
}
