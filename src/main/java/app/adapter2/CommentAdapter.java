/*
 * Binds a list of comment items to rows of the view_comment_item layout, showing store name, goods
 * name, date, price and goods image. Row views are reused through a holder cached in each view's
 * tag. The layout's comment button is hidden for every row.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.CommentItem;

import app.adapter.BaseListAdapter;
import app.util.DateUtil;
import app.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentAdapter extends BaseListAdapter
{

	/**
	 * Holds the item of the latest getView call. It is overwritten on each bind and read only
	 * inside getView.
	 */
	private CommentItem comment;
	private List<CommentItem> items;

	public CommentAdapter(List<CommentItem> items)
	{
		this.items = items;
	}

	private final class ViewHolder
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
			// Hidden once when the holder is built. No bind shows it again, so it stays hidden
			// when the row is recycled.
			commentText.setVisibility(View.GONE);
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
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(parent.getContext(), R.layout.view_comment_item, null);
		}
		ViewHolder holder = getHolder(convertView);
		holder.moneyText.setTag("￥"+(position*10));
		comment = items.get(position);
		holder.shopName.setText("店铺名称: " + comment.getGeval_storename());
		holder.goodsName.setText("商品名称: " + comment.getGeval_goodsname());
		// The add time goes through DateUtil with a pattern giving year, month and day, each
		// followed by its Chinese unit character.
		holder.timeText.setText("订单时间: "
				+ DateUtil.formatTimestampWithPattern(comment.getGeval_addtime(), "yyyy年MM月dd日"));
		holder.moneyText.setText("￥: " + comment.getGeval_goodsprice());
		ImageLoader.getInstance().displayImage(comment.getGoods_image(), holder.icon,ImageUtil.getDisplayOptions(10));
		return convertView;
	}

}
