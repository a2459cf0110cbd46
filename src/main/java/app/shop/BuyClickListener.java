/*
 * Buy-button click handler. The button's tag holds the goods id that ShopDetailAdapter sets on
 * each bind. With a tag, it opens the goods detail screen and finishes the hosting activity;
 * without one, it shows a failure toast.
 */
package app.shop;

import android.app.Activity;
import android.view.View;

import app.util.IntentForwarder;
import app.util.ToastUtil;

class BuyClickListener implements View.OnClickListener {

	final ShopDetailAdapter.ShopDetailHolder holder;
	final ShopDetailAdapter adapter;

	BuyClickListener(ShopDetailAdapter.ShopDetailHolder holder, ShopDetailAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			// The finish call that follows requires the view's context to be an Activity.
			IntentForwarder.forwardGoodsDetail(v.getContext(), v.getTag().toString());
			((Activity) v.getContext()).finish();
		} else {
			ToastUtil.showToast("购买失败");
		}
	}

}
