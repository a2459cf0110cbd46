/*
 * Binds GoodsItemBean entries to recommendation rows that show the goods name, a struck-through
 * market price, a current price and an asynchronously loaded image. Rows are recycled through
 * convertView, and their child views are cached in a ViewHolder kept in the view's tag.
 */
package app.achieve;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsItemBean;

import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;

import java.util.List;

public class AchieveRecommendAdapter extends BaseListAdapter {

	private List<GoodsItemBean> goods;
	/**
	 * Overwritten by every getView call, so it only ever holds the item bound most recently.
	 */
	private GoodsItemBean item;

	public AchieveRecommendAdapter(List<GoodsItemBean> goods) {
		super();
		this.goods = goods;
	}

	/**
	 * Reuses the holder in the view's tag or creates and stores one, so each inflated row is
	 * looked up once.
	 */
	private ViewHolder getHolder(View v) {

		ViewHolder holder = (ViewHolder) v.getTag();

		if (holder == null) {

			holder = new ViewHolder(v);

			v.setTag(holder);

		}

		return holder;

	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_achieve_vip_recommend, null);
		}

		ViewHolder holder = getHolder(convertView);

		item = goods.get(position);

		holder.title.setText(item.getGoods_name());
		holder.originPrice.setText(item.getGoods_marketprice());
		// A null or empty promotion price falls back to the goods price; for example, "" with a
		// price of 99 shows 99.
		String promotionPrice = item.getGoods_promotion_price();
		holder.newPrice
				.setText(TextUtils.isEmpty(promotionPrice) ? item
						.getGoods_price() : promotionPrice);
		ImageLoader.getInstance().displayImage(item.getGoods_image(), holder.icon,
				ImageUtil.getDisplayOptions(10));
		return convertView;
	}

	private final class ViewHolder {

		private ImageView icon;
		private TextView title;
		private TextView originPrice;
		private TextView newPrice;
		private TextView vip;

		public ViewHolder(View v) {
			icon = (ImageView) v.findViewById(R.id.iv_icon);
			title = (TextView) v.findViewById(R.id.tv_title);
			originPrice = (TextView) v.findViewById(R.id.tv_origin_price);
			// The strike-through flag is set once, when the holder is created, because it stays on
			// the recycled view; OR-ing keeps the view's other paint flags.
			originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			vip = (TextView) v.findViewById(R.id.tv_vip);
			newPrice = (TextView) v.findViewById(R.id.tv_new_price);
		}

	}
}
