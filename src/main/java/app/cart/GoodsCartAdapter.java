/*
 * Shows the shopping cart as one list row per store group, each with a header holding select-all
 * and delete-all buttons and a LinearLayout filled with one sub-view per cart item. getView moves
 * old sub-views into recycledViews and rebuilds the container with addCartItem, which wires each
 * item to ItemCheckListener and DeleteClickListener. Checking, unchecking and deleting change the
 * checkout amount through updateTotal, which adds to or subtracts from the displayed text rather
 * than recomputing it. The callbacks in this package change groups directly and then call
 * notifyDataSetChanged.
 */
package app.cart;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.activity.goods.GoodsCartActivity;
import com.melvitia.bean.goods.GoodsCart;

import app.adapter.BaseListAdapter;
import http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *@fun 购物车列表数据适配器
 */
public class GoodsCartAdapter extends BaseListAdapter {

	// 分组购物清单数据
	List<List<GoodsCart>> groups;
	/**
	 * A pool of item sub-views detached from group containers, shared by all rows; addCartItem
	 * takes from it before inflating a new view.
	 */
	private List<View> recycledViews = new ArrayList<View>();

	public GoodsCartAdapter(List<List<GoodsCart>> groups) {
		super();
		this.groups = groups;
	}

	/**
	 * Holds the sub-view most recently added by addCartItem.
	 */
	private View currentView;

	/**
	 * 添加购物车的项目
	 * 
	 * @param position
	 * @param cart
	 * @param holder
	 */
	private void addCartItem(final int position, final GoodsCart cart,
			final GroupHolder holder) {

		// A null cart adds no sub-view.
		if (cart == null) {
			return;
		}

		// The first pooled view is taken and removed from the pool, so the same view is never
		// handed to two containers; a View can have only one parent.
		if (recycledViews.size() > 0) {
			currentView = recycledViews.get(0);
			recycledViews.remove(currentView);
		} else {
			currentView = View.inflate(holder.container.getContext(),
					R.layout.view_goods_cart_item_sub, null);
		}

		holder.container.addView(currentView);

		// A new ItemHolder is built on every call instead of being cached, so the listeners below
		// always point at this cart item.
		final ItemHolder itemHolder = new ItemHolder(currentView);

		itemHolder.text.setText(cart.getGoods_name());
		// Stores the group position as a string; DeleteCallback parses it to find this item's
		// group.
		itemHolder.text.setTag(String.valueOf(position));
		itemHolder.price.setText(cart.getGoods_price());
		itemHolder.num.setText("x" + cart.getGoods_num());
		itemHolder.total.setText("￥" + cart.getGoods_total());

		ImageLoader.getInstance().displayImage(cart.getGoods_url(), itemHolder.icon,
				ImageUtil.getDisplayOptions(10));

		// getView sets the group's select-all icon to checked before adding items, and any
		// unchecked item switches it off, so it ends checked only when every item is checked.
		if (cart.isChecked()) {
			itemHolder.selectIcon.setImageResource(R.drawable.icon_register_agree);
		} else {
			itemHolder.selectIcon.setImageResource(R.drawable.icon_register_agree_default);
			holder.selectButton.setImageResource(R.drawable.icon_register_agree_default);
		}

		itemHolder.selectIcon.setTag(cart);
		itemHolder.selectIcon.setOnClickListener(new ItemCheckListener(this, cart, itemHolder, holder));

		itemHolder.deleteButton.setTag(cart);
		itemHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, cart, itemHolder));
	}

	/**
	 * 更新结算总额
	 * 
	 * @param v
	 * @param value
	 * @param isAdd
	 *            是否是添加
	 */
	void updateTotal(View v, String value, boolean isAdd) {
		// The view's context must be GoodsCartActivity, or the cast fails.
		GoodsCartActivity activity = (GoodsCartActivity) v.getContext();
		// The displayed amount is parsed after stripping "￥", so the text must hold a number. For
		// example, "￥12.50" with value "3.5" gives "￥16.00" when adding and "￥9.00" when
		// subtracting; the "0.00" pattern keeps two decimals.
		final String oldValue = activity.getMoneyText().getText().toString().replace("￥", "");
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		if (isAdd) {
			activity.getMoneyText().setText("￥" + decimalFormat.format(Float.parseFloat(oldValue) + Float.parseFloat(value)));
		} else {
			activity.getMoneyText().setText("￥" + decimalFormat.format(Float.parseFloat(oldValue) - Float.parseFloat(value)));
		}
	}

	/**
	 * Returns the holder cached in the view's tag, or builds one, which also attaches the header
	 * click listeners.
	 */
	public GroupHolder getGroupHolder(View view) {
		GroupHolder groupHolder = (GroupHolder) view.getTag();
		if (groupHolder == null) {
			groupHolder = new GroupHolder(view);
			view.setTag(groupHolder);
		}
		return groupHolder;
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.view_goods_cart_item, null);
		}
		GroupHolder holder = getGroupHolder(convertView);

		final List<GoodsCart> list = groups.get(position);

		// The item views still attached to this row go into the pool before the container is
		// cleared, so this row or another one can reuse them.
		for (int index = 0; index < holder.container.getChildCount(); index++) {
			recycledViews.add(holder.container.getChildAt(index));
		}

		holder.container.removeAllViews();

		// A null or empty group leaves the row with an empty container and whatever header the
		// recycled view last showed.
		if (list == null || list.size() < 1) {
			return convertView;
		}

		if (list.size() > 0) {
			final GoodsCart titleGoods = list.get(0);
			holder.titleView.setText(titleGoods.getStore_name());
			// The header buttons carry the group position, which GroupHolder.onClick parses to
			// find the group.
			holder.selectButton.setTag(String.valueOf(position));
			holder.deleteButton.setTag(String.valueOf(position));
		}

		// The icon starts as checked, and addCartItem switches it off at the first unchecked item.
		holder.selectButton.setImageResource(R.drawable.icon_register_agree);

		for (int i = 0; i < list.size(); i++) {
			addCartItem(position, list.get(i), holder);
		}

		return convertView;
	}

	final class ItemHolder {

		ImageView selectIcon;
		private ImageView icon;
		private TextView price;
		private TextView num;
		TextView text;
		private TextView total;
		private ImageView deleteButton;

		public ItemHolder(View convertView) {
			selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
			icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			price = (TextView) convertView.findViewById(R.id.tv_price);
			num = (TextView) convertView.findViewById(R.id.tv_num);
			text = (TextView) convertView.findViewById(R.id.tv_text);
			total = (TextView) convertView.findViewById(R.id.tv_total);
			deleteButton = (ImageView) convertView.findViewById(R.id.tv_del);
		}
	}

	/**
	 * 分组布局的Holder
	 * 
	 * 
	 */
	class GroupHolder implements OnClickListener {

		private LinearLayout container;
		private TextView titleView;
		ImageView selectButton;
		private ImageView deleteButton;
		/**
		 * Flipped on every select-all click; it is stored in the holder and not computed from the
		 * items.
		 */
		private boolean allChecked;

		public GroupHolder(View view) {
			container = (LinearLayout) view.findViewById(R.id.ll_parent);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			selectButton = (ImageView) view.findViewById(R.id.iv_all_select);
			deleteButton = (ImageView) view.findViewById(R.id.iv_all_delete);

			selectButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			Object o = v.getTag();

			// A header button with no position tag ignores the click.
			if (o == null) {
				return;
			}

			int index = Integer.parseInt(o.toString());
			float total = 0f;
			StringBuilder params = new StringBuilder();

			switch (v.getId()) {

			case R.id.iv_all_select:
				List<GoodsCart> list = groups.get(index);
				allChecked = !allChecked;
				// 把List<GoodsCart>里面的
				// “isChecked”的状态全部更改为“allChecked”结果
				for (int i = 0; i < list.size(); i++) {
					// Only items whose state actually changes add to total, so the amount moves by
					// exactly the newly checked or unchecked totals. For example, with items of 10
					// (checked) and 5 (unchecked), selecting all gives total 5, and the amount
					// rises by 5.
					if (allChecked != list.get(i).isChecked()) {
						total += Float.parseFloat(list.get(i).getGoods_total());
					}
					list.get(i).setChecked(allChecked);
				}
				GoodsCartAdapter.this.notifyDataSetChanged();
				if (allChecked) {
					selectButton.setImageResource(R.drawable.icon_register_agree);
					// 假如为“全选”状态，则更新总价
					updateTotal(v, String.valueOf(total), true);
				} else {
					selectButton.setImageResource(R.drawable.icon_register_agree_default);
					// 假如为“没全选”状态，则更新总价
					updateTotal(v, String.valueOf(total), false);
				}

				break;

			case R.id.iv_all_delete:
				List<GoodsCart> removeGoods = new ArrayList<GoodsCart>();
				List<GoodsCart> carts = groups.get(index);
				int len = carts.size();
				GoodsCart goods;
				// Collects the checked items and sums their totals, which BatchDeleteCallback
				// later subtracts.
				for (int i = 0; i < len; i++) {
					goods = carts.get(i);
					if (goods.isChecked()) {
						removeGoods.add(goods);
						total += Float.parseFloat(goods.getGoods_total());
					}
				}

				// When nothing is checked, no request is sent.
				if (removeGoods == null || removeGoods.size() < 1) {
					break;
				}

				// 请求网络数据，删除列表数据
				for (int i = 0; i < removeGoods.size(); i++) {
					if (i == 0) {
						params.append(removeGoods.get(i).getCart_id());
					} else {
						params.append(",");
						params.append(removeGoods.get(i).getCart_id());
					}
				}

				// Nothing is removed here; BatchDeleteCallback changes the list only after the
				// server confirms.
				HttpClient.request(String.format("https://www.mall.example/shop/index.php?act=cart&op=del&cart_id=%s", params.toString()),
						new BatchDeleteCallback(this, GoodsCartAdapter.this,
								carts, removeGoods, v, total));
				break;
			}
		}

	}

}
