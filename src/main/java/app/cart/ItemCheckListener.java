/*
 * Toggles one cart item's checked flag when its select icon is clicked, swaps the icon and adds or
 * subtracts the item's total in the checkout amount. Unchecking also sets the group's select-all
 * icon to unchecked. Checking leaves that icon alone; it turns checked again only when the adapter
 * rebuilds the row.
 */
package app.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsCart;

import app.cart.GoodsCartAdapter.GroupHolder;
import app.cart.GoodsCartAdapter.ItemHolder;

class ItemCheckListener implements OnClickListener {

	final GoodsCartAdapter adapter;
	final GoodsCart cart;
	final ItemHolder holder;
	final GroupHolder groupHolder;

	ItemCheckListener(GoodsCartAdapter adapter, GoodsCart cart, ItemHolder holder, GroupHolder groupHolder) {
		this.adapter = adapter;
		this.cart = cart;
		this.holder = holder;
		this.groupHolder = groupHolder;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped first, so the branch below reads the new state.
		cart.setChecked(!cart.isChecked());
		if (cart.isChecked()) {
			holder.selectIcon.setImageResource(R.drawable.icon_register_agree);
			adapter.updateTotal(v, cart.getGoods_total(), true);
		} else {
			holder.selectIcon.setImageResource(R.drawable.icon_register_agree_default);
			groupHolder.selectButton.setImageResource(R.drawable.icon_register_agree_default);
			adapter.updateTotal(v, cart.getGoods_total(), false);
		}
	}
}
