/*
 * Handles the reply to an order-cancel request. It closes the progress dialog and, when
 * ResponseUtil.checkLogin accepts the result, sets the order at the captured position to state 0
 * and refreshes the list so the row is redrawn as cancelled.
 */
package app.cart;

import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.cart.OrderAdapter.OrderHolder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import app.util.ToastUtil;

/**
 *@fun 订单取消回调
 */
class CancelOrderCallback extends JsonCallback<LoginBean> {
	final OrderHolder holder;
	/**
	 * The position captured at click time; the update assumes orders keeps the same order until
	 * the reply arrives.
	 */
	final int position;
	final OrderAdapter adapter;

	CancelOrderCallback(OrderHolder holder, OrderAdapter adapter,
                        int position) {
		this.holder = holder;
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(LoginBean result) {
		ProgressDialogUtil.dismiss();

		if (ResponseUtil.checkLogin(result)) {
			ToastUtil.showToast("取消订单成功");
			// State 0 makes getView hide the comment button and turn the buy button into "buy
			// again".
			adapter.orders.get(position).setOrder_state(0);
			adapter.notifyDataSetChanged();
		}
	}
}
