/*
 * Handles the reply to deleting one cart item. On success it subtracts the item's total from the
 * checkout amount if the item was checked, removes the item from its group and drops the group
 * once it is empty. Any other reply shows a network-failure toast.
 */
package app.cart;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.goods.DelGoodsResult;
import com.melvitia.bean.goods.GoodsCart;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

class DeleteCallback extends JsonCallback<DelGoodsResult> {

	final DeleteClickListener listener;
	final View view;

	DeleteCallback(DeleteClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onSuccess(DelGoodsResult result) {
		ProgressDialogUtil.dismiss();
		if (result != null && "true".equals(result.getState())) {
			// Only checked items count toward the displayed amount, so an unchecked item's total
			// is not subtracted.
			if (listener.cart.isChecked()) {
				listener.adapter.updateTotal(view, listener.cart.getGoods_total(), false);
			}

			// The group index is parsed from the position string that addCartItem stored in the
			// item's name-text tag.
			final List<GoodsCart> list = listener.adapter.groups.get(Integer
					.parseInt(listener.holder.text.getTag().toString()));
			list.remove(listener.cart);
			if (list.size() == 0) {
				listener.adapter.groups.remove(list);
			}
			listener.adapter.notifyDataSetChanged();

		} else {
			ToastUtil.showToastResId(R.string.request_network_failure);
		}
	}
}
