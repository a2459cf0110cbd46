/*
 * Click handler for the view-order button of CompletedOrderAdapter rows. It reads the row position
 * from the clicked view's tag, finds that order in the adapter's list and passes its id to
 * IntentForwarder.forwardOrderDetail.
 */
package app.cart;

import android.view.View;

import app.util.IntentForwarder;
import app.util.ToastUtil;

class ViewOrderClickListener implements View.OnClickListener {
    final CompletedOrderAdapter.ViewHolder holder;
    final CompletedOrderAdapter adapter;

    ViewOrderClickListener(CompletedOrderAdapter.ViewHolder holder, CompletedOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null) {
            ToastUtil.showToast("操作失败");
            return;
        }

        int position = Integer.parseInt(view.getTag().toString());

        IntentForwarder.forwardOrderDetail(view.getContext(), adapter.orders.get(position).getOrder_id());
    }
}
