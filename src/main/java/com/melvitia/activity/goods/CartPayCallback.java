/*
 * Stores the unwrapped order result from the cart pay request on the activity and, when it is
 * present, asks the activity to bind it.
 */
package com.melvitia.activity.goods;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import com.melvitia.bean.base.StateBean;
import com.melvitia.bean.goods.BuyG1Result;

class CartPayCallback extends JsonCallback<StateBean<BuyG1Result>> {

    final GoodsCartPayActivity activity;

    CartPayCallback(GoodsCartPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateBean<BuyG1Result> response) {
        ProgressDialogUtil.dismiss();
        // buyG1Result is overwritten even when unwrapStateBean yields null, so an unsuccessful
        // request clears an earlier result.
        activity.buyG1Result = ResponseUtil.unwrapStateBean(response);
        if (activity.buyG1Result == null) {
            return;
        }

        activity.bindPayResult(activity.buyG1Result);
    }
}
