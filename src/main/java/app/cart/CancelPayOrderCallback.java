/*
 * Handles the server reply to a cancel request from an unpaid-order row, removing that order from
 * the adapter's list and redrawing when the reply passes the login check.
 */
package app.cart;

import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import app.util.ToastUtil;

class CancelPayOrderCallback extends JsonCallback<LoginBean> {
    final PayOrderAdapter.ViewHolder holder;
    final int position;

    CancelPayOrderCallback(PayOrderAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(LoginBean result) {
        // Runs before the check, so the dialog closes on every successful reply whether or not the
        // order was removed.
        ProgressDialogUtil.dismiss();
        if (ResponseUtil.checkLogin(result)) {
            ToastUtil.showToast("取消订单成功");

            holder.adapter.orders.remove(position);
            holder.adapter.notifyDataSetChanged();
        }
    }
}
