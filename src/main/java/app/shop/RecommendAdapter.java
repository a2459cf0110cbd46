/*
 * List adapter for recommended goods. Each row shows an image, the name, a struck-through market
 * price and the current price. The row's views are cached in a holder stored as the row's tag. A
 * row whose goods name is empty has its text blanked and its image hidden.
 */
package app.shop;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsDetail;

import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter {

	private List<GoodsDetail> goodsList;
	/**
	 * Item being bound during the current getView call; it is overwritten on each call.
	 */
	private GoodsDetail currentItem;

	public RecommendAdapter(List<GoodsDetail> items) {
		super();
		this.goodsList = items;
	}

	/**
	 * Creates and attaches a holder the first time a row view is bound, so recycled rows reuse
	 * their view lookups.
	 */
	private RecommendHolder getHolder(View convertView) {
		RecommendHolder holder = (RecommendHolder) convertView.getTag();
		if (holder == null) {
			holder = new RecommendHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.list_item_shop_recommend, null);
		}
		RecommendHolder holder = getHolder(convertView);
		currentItem = goodsList.get(position);
		// Blanks every field, because a recycled row may still show a previous item's text and
		// image.
		if (TextUtils.isEmpty(currentItem.getGoods_name())) {
			holder.titleView.setText("");
			holder.originPriceView.setText("");
			holder.newPriceView.setText("");
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.titleView.setText(currentItem.getGoods_name());
			holder.originPriceView.setText("￥" + currentItem.getGoods_marketprice());
			// The promotion price wins when present; with an empty promotion price and a price of
			// 99, the row shows ￥99.
			holder.newPriceView.setText("￥"
					+ (TextUtils.isEmpty(currentItem.getGoods_promotion_price()) ? currentItem.getGoods_price() : currentItem.getGoods_promotion_price()));
			holder.icon.setVisibility(View.VISIBLE);
			// Loads the image through the shared ImageLoader with display options from ImageUtil
			// for argument 10, as the shop detail list does.
			ImageLoader.getInstance().displayImage(currentItem.getGoods_image(), holder.icon, ImageUtil.getDisplayOptions(10));
		}
		return convertView;
	}

	private final class RecommendHolder {
		private ImageView icon;
		private TextView titleView;
		private TextView originPriceView;
		private TextView newPriceView;

		public RecommendHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.iv_icon);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			originPriceView = (TextView) view.findViewById(R.id.tv_origin_price);
			// OR-ing keeps the existing paint flags while adding strike-through.
			originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
		}
	}

}
