/*
 * Handles the server reply to a batch delete of the checked items in one store group. On success
 * it removes those items from the group's list, subtracts their summed total from the checkout
 * amount, drops the group once it is empty and refreshes the adapter. Any other reply leaves the
 * data as it was and shows a network-failure toast.
 */
package app.cart;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.goods.DelGoodsResult;

import app.callback.JsonCallback;
import app.cart.GoodsCartAdapter.GroupHolder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

class BatchDeleteCallback extends JsonCallback<DelGoodsResult> {

	final GroupHolder holder;
	final GoodsCartAdapter adapter;
	final List list;
	final List removed;
	final View view;
	/**
	 * The sum of the removed items' goods totals, computed by the caller before the request is
	 * sent.
	 */
	final float total;

	BatchDeleteCallback(GroupHolder holder, GoodsCartAdapter adapter, List list, List removed, View view, float total) {
		this.holder = holder;
		this.adapter = adapter;
		this.list = list;
		this.removed = removed;
		this.view = view;
		this.total = total;
	}

	@Override
	public void onSuccess(DelGoodsResult result) {
		ProgressDialogUtil.dismiss();
		// Only the state string "true" counts as success; a null result or any other state changes
		// nothing.
		if (result != null && "true".equals(result.getState())) {
			list.removeAll(removed);
			// Every removed item was checked, so its total was part of the displayed amount and is
			// taken back out.
			adapter.updateTotal(view, String.valueOf(total), false);
			if (list.size() == 0) {
				// An emptied group is dropped, so no store header is left with no items under it.
				adapter.groups.remove(list);
			}
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToastResId(R.string.request_network_failure);
		}

	}
}
