/*
 * Binds a list of GoodsItemBean entries to list rows, one row per entry, showing the store name,
 * the market price struck through, a current price, a star row, a score, an address and an image
 * loaded asynchronously. getView reuses the convertView the list hands back and keeps the
 * looked-up child views in a ViewHolder stored as the view's tag, so findViewById runs only once
 * per inflated row. Because rows are recycled, every child view is rewritten on each bind.
 */
package adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsItemBean;

import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;
import app.util.ResponseUtil;

import java.util.List;

public class WashCarAdapter extends BaseListAdapter {

	/**
	 * Held by reference and not copied, so changes to the caller's list appear after
	 * notifyDataSetChanged; getCount treats null as an empty list.
	 */
	private List<GoodsItemBean> goods;

	public WashCarAdapter(List<GoodsItemBean> goods) {
		super();
		this.goods = goods;
	}

	/**
	 * Returns the holder cached in the view's tag, or builds and tags one on first use; the tag
	 * must hold nothing but this ViewHolder, or the cast fails.
	 */
	private ViewHolder getHolder(View convertView) {

		ViewHolder holder = (ViewHolder) convertView.getTag();

		if (holder == null) {

			holder = new ViewHolder(convertView);

			convertView.setTag(holder);

		}

		return holder;

	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never called and goods.get cannot run on
		// null.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.wash_car_item, null);
		}

		ViewHolder holder = getHolder(convertView);
		GoodsItemBean item = goods.get(position);

		holder.title.setText(item.getStore_name());
		// 商品原价
		holder.originPrice.setText("￥" + item.getGoods_marketprice());
		// Promotion type 0 shows the plain goods price, and any other type shows the promotion
		// price; for example, type 1 with a promotion price of 80 shows "￥80".
		if (item.getGoods_promotion_type() == 0) {
			holder.newPrice.setText("￥" + item.getGoods_price());
		} else {
			holder.newPrice.setText("￥" + item.getGoods_promotion_price());
		}
		// Adds strike-through to the paint's flags, keeping the others such as anti-aliasing.
		holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The same good-star value feeds both the star row and the score text, so the two always
		// agree.
		ResponseUtil.setRatingStars(holder.likeLayout,
				item.getEvaluation_good_star());
		holder.score.setText(item.getEvaluation_good_star());
		holder.address.setText(item.getStore_address());
		// 异步加载商品图片
		ImageLoader.getInstance().displayImage(item.getGoods_image(), holder.icon,
				ImageUtil.getDisplayOptions(10));
		return convertView;
	}

	private final class ViewHolder {

		private ImageView icon;
		private TextView title;
		private TextView originPrice;
		private TextView newPrice;
		private LinearLayout likeLayout;
		private TextView address, score;

		public ViewHolder(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.iv_car_icon);
			title = (TextView) convertView.findViewById(R.id.tv_title);
			originPrice = (TextView) convertView
					.findViewById(R.id.tv_origin_price);
			newPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
			likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_like);
			address = (TextView) convertView.findViewById(R.id.tv_address);
			score = (TextView) convertView.findViewById(R.id.tv_score);
		}

	}
}
