/*
 * Binds a list of browsed goods to rows of the collect_goods_item layout, showing name, price and
 * image, and wires each row's buy button to open the goods detail screen. Rows are recycled:
 * getView inflates only when no view is handed back, and getHolder caches the looked-up child
 * views in the row's tag. Each bind stores the goods id on the buy button's tag, and
 * BrowseItemClickListener reads it there on click.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.BrowseItem;

import app.adapter.BaseListAdapter;
import app.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * @Description: 浏览历史适配器
 * @Filename:BrowseHistoryAdapter.java
 *
 */
public class BrowseHistoryAdapter extends BaseListAdapter
{
	/**
	 * Backing list; getCount treats a null list as empty.
	 */
	private List<BrowseItem> items;

	public BrowseHistoryAdapter(List<BrowseItem> items)
	{
		this.items = items;
	}

	final class ViewHolder
	{
		private ImageView icon;
		private TextView title;
		private TextView price;
		private TextView buyButton;

		public ViewHolder(View v)
		{
			icon = (ImageView) v.findViewById(R.id.iv_icon);
			title = (TextView) v.findViewById(R.id.tv_title);
			price = (TextView) v.findViewById(R.id.tv_price);
			buyButton = (TextView) v.findViewById(R.id.tv_buy);
			// One listener per holder, built once per row view. It reads the goods id from the
			// clicked view's tag, so it stays correct when the row is rebound to another item.
			buyButton.setOnClickListener(new BrowseItemClickListener(this, BrowseHistoryAdapter.this));
		}
	}

	private ViewHolder getHolder(View convertView)
	{
		// A freshly inflated view has no tag, so the holder is built once per row view and reused
		// on later binds.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null)
		{
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(parent.getContext(), R.layout.collect_goods_item, null);
		}
		ViewHolder holder = getHolder(convertView);

		BrowseItem item = items.get(position);
		holder.title.setText(item.getGoods_name());
		holder.buyButton.setTag(item.getGoods_id());
		// The promotion price wins when present. An empty or null promotion price falls back to
		// the market price, e.g. promotion "" and market "99" shows ￥99.
		if (TextUtils.isEmpty(item.getGoods_promotion_price()))
		{
			holder.price.setText("￥"+item.getGoods_marketprice());
		}else{
		holder.price.setText("￥" + item.getGoods_promotion_price());
		}
		// Corners rounded by 10 dp, as every adapter here shows its item images.
		ImageLoader.getInstance().displayImage(item.getGoods_image(), holder.icon,ImageUtil.getDisplayOptions(10));

		return convertView;
	}
}
