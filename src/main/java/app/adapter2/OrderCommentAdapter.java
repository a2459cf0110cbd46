/*
 * Binds a list of orders to rows of the view_comment_item layout for review, showing store name,
 * goods name, order date, amount and goods image. Each row's comment button carries the row's
 * position as a string tag. OrderCommentClickListener parses that tag back and looks up the order
 * in the orders list, which it reads directly from the adapter.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;

import app.adapter.BaseListAdapter;
import app.util.DateUtil;
import app.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderCommentAdapter extends BaseListAdapter
{
	/**
	 * Package-visible so OrderCommentClickListener can index into it with the tag's position. The
	 * list must stay in the same order as the rows shown.
	 */
	List<OrderBean> orders;
	/**
	 * Order of the latest getView call.
	 */
	private OrderBean order;

	public OrderCommentAdapter(List<OrderBean> orders)
	{
		this.orders = orders;
	}

	final class ViewHolder
	{
		private ImageView icon;
		private TextView shopName;
		private TextView goodsName;
		private TextView timeText;
		private TextView moneyText;
		private TextView commentText;

		public ViewHolder(View v)
		{
			icon = (ImageView) v.findViewById(R.id.icon);
			shopName = (TextView) v.findViewById(R.id.tv_shop_name);
			goodsName = (TextView) v.findViewById(R.id.tv_goods_name);
			timeText = (TextView) v.findViewById(R.id.time);
			moneyText = (TextView) v.findViewById(R.id.tv_money);
			commentText = (TextView) v.findViewById(R.id.tv_comment);
			// One listener per holder. It reads the position tag at click time, so it stays
			// correct across recycling.
			commentText.setOnClickListener(new OrderCommentClickListener(this, OrderCommentAdapter.this));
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
		return orders == null ? 0 : orders.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(parent.getContext(), R.layout.view_comment_item, null);
		}
		ViewHolder holder = getHolder(convertView);
		order = orders.get(position);
		holder.shopName.setText("店铺名称: " + order.getStore_name());
		holder.goodsName.setText("商品名称: " + order.getGoods_name());
		holder.timeText.setText("订单时间: "
				+ DateUtil.formatTimestampWithPattern(order.getAdd_time(), "yyyy年MM月dd日"));
		holder.moneyText.setText("￥" + order.getOrder_amount());
		// The position is stored as a string, e.g. row 3 gets "3", and parsed back with
		// Integer.parseInt on click.
		holder.commentText.setTag(String.valueOf(position));
		ImageLoader.getInstance().displayImage(order.getGoods_image(), holder.icon,ImageUtil.getDisplayOptions(10));
		return convertView;
	}
}
