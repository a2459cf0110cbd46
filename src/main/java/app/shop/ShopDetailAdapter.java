/*
 * List adapter for a shop's goods rows: image, name, sold count, struck-through original price,
 * current price and a buy button. Each bind stores the goods id as the buy button's tag.
 * BuyClickListener is attached once per holder and reads that tag to open the goods detail screen.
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

public class ShopDetailAdapter extends BaseListAdapter {

	private List<GoodsDetail> goodsList;
	private GoodsDetail currentItem;

	public ShopDetailAdapter(List<GoodsDetail> items) {
		super();
		this.goodsList = items;
	}

	/**
	 * Creates and attaches a holder the first time a row view is bound; it is reused when the row
	 * is recycled.
	 */
	private ShopDetailHolder getHolder(View convertView) {
		ShopDetailHolder holder = (ShopDetailHolder) convertView.getTag();
		if (holder == null) {
			holder = new ShopDetailHolder(convertView);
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
			convertView = View.inflate(parent.getContext(), R.layout.list_item_shop_detail, null);
		}
		ShopDetailHolder holder = getHolder(convertView);
		currentItem = goodsList.get(position);
		holder.titleView.setText(currentItem.getGoods_name());
		holder.soldView.setText("已售:" + currentItem.getGoods_salenum());
		holder.originPriceView.setText("原价:￥" + currentItem.getGoods_marketprice());
		// The promotion price wins when present; with an empty promotion price and a price of 99,
		// the row shows ￥99.
		holder.newPriceView.setText("￥"
				+ (TextUtils.isEmpty(currentItem.getGoods_promotion_price()) ? currentItem.getGoods_price() : currentItem.getGoods_promotion_price()));
		// Re-set on every bind, so a recycled row's button carries the id of the item it now
		// shows.
		holder.buyButton.setTag(currentItem.getGoods_id());

		// Unlike RecommendAdapter, every row loads its image, with no empty-name check.
		ImageLoader.getInstance().displayImage(currentItem.getGoods_image(), holder.icon, ImageUtil.getDisplayOptions(10));
		return convertView;
	}

	/**
	 * Package-visible so BuyClickListener can take it as a constructor argument.
	 */
	final class ShopDetailHolder {
		private ImageView icon;
		private TextView buyButton;
		private TextView titleView;
		private TextView soldView;
		private TextView originPriceView;
		private TextView newPriceView;

		public ShopDetailHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.iv_icon);
			buyButton = (TextView) view.findViewById(R.id.tv_buy);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			soldView = (TextView) view.findViewById(R.id.tv_sold);
			originPriceView = (TextView) view.findViewById(R.id.tv_origin_price);
			// Adds strike-through to the paint flags so the original price shows crossed out.
			originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
			// Attached once when the holder is created; the listener reads the tag only at click
			// time, so it stays correct when the row is recycled.
			buyButton.setOnClickListener(new BuyClickListener(this, ShopDetailAdapter.this));
		}
	}

}
