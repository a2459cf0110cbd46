/*
 * Click handler for one cart item's delete button. It shows a progress dialog and sends a delete
 * request for that item's cart id; DeleteCallback closes the dialog and updates the adapter when
 * the reply arrives.
 */
package app.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvitia.bean.goods.GoodsCart;

import app.cart.GoodsCartAdapter.ItemHolder;
import http.HttpClient;
import app.util.ProgressDialogUtil;

class DeleteClickListener implements OnClickListener {

	final GoodsCartAdapter adapter;
	final GoodsCart cart;
	final ItemHolder holder;

	DeleteClickListener(GoodsCartAdapter adapter, GoodsCart cart, ItemHolder holder) {
		this.adapter = adapter;
		this.cart = cart;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ProgressDialogUtil.show(v.getContext());
		// The listener itself is passed to the callback, which reads its adapter, cart and holder
		// fields after the reply.
		HttpClient.request(String.format("https://www.mall.example/shop/index.php?act=cart&op=del&cart_id=%s", cart.getCart_id()), new DeleteCallback(DeleteClickListener.this, v));
	}
}
