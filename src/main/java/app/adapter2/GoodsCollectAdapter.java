/*
 * Binds a list of collected goods to rows of the collect_goods_item layout. Each entry wraps a
 * goods record that supplies price, name, image and id. Rows are recycled through a holder cached
 * in the view tag. The buy button gets the goods id as its tag, so GoodsCollectClickListener can
 * open the detail screen.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.GoodsCollect;

import app.adapter.BaseListAdapter;
import app.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * @Description: 收藏商品适配器
 * @Filename:GoodsCollectAdapter.java
 *
 */
public class GoodsCollectAdapter extends BaseListAdapter
{

	/**
	 * collect and goods hold the entry and its nested goods from the latest getView call, and both
	 * are replaced on each bind.
	 */
	private GoodsCollect collect;
	private List<GoodsCollect> items;
	private GoodsCollect.Goods goods;

	public GoodsCollectAdapter(List<GoodsCollect> items)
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
			// Built once per row view. The listener reads the id from the button's tag at click
			// time, so rebinding a row only needs a new tag.
			buyButton.setOnClickListener(new GoodsCollectClickListener(this, GoodsCollectAdapter.this));
		}
	}

	private ViewHolder getHolder(View convertView)
	{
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

		collect = items.get(position);
		if (collect != null)
		{
			goods = collect.getGoods();
			// With no goods, a recycled row is emptied as a new row is.
			if (goods != null)
			{
				holder.price.setText("￥"+goods.getGoods_price());
				holder.title.setText(goods.getGoods_name());
				ImageLoader.getInstance().displayImage(goods.getGoods_image(), holder.icon, ImageUtil.getDisplayOptions(10));
				holder.buyButton.setTag(goods.getGoods_id());
			}
			else
			{
				holder.price.setText("");
				holder.title.setText("");
				// Hands the loader a null uri for this view in place of the previous item's image.
				ImageLoader.getInstance().displayImage(null, holder.icon, ImageUtil.getDisplayOptions(10));
				// A null tag marks the row as having no goods id.
				holder.buyButton.setTag(null);
			}
		}
		return convertView;
	}
}
