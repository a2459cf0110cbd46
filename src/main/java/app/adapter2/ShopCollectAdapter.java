/*
 * Binds a list of collected shops to rows of the collect_shop_item layout, showing store name,
 * avatar, star rating and score. Each entry has two parts that are read separately. The store
 * record gives the name and avatar, and the extended store record gives the average credit and a
 * second avatar. Row views are reused through a holder cached in each view's tag.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.ShopCollect;

import app.adapter.BaseListAdapter;
import app.util.ImageUtil;
import app.util.ResponseUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * @Description: 店铺收藏
 * @Filename:ShopCollectAdapter.java
 *
 */
public class ShopCollectAdapter extends BaseListAdapter
{
	private List<ShopCollect> items;

	public ShopCollectAdapter(List<ShopCollect> items)
	{
		this.items = items;
	}

	// 使用内部类优化显示逻辑,可以减少findViewById的调用和创建过多的View对象
	private final class ViewHolder
	{
		private ImageView icon;
		private TextView title;
		private LinearLayout starLayout;
		private TextView scoreText;

		public ViewHolder(View v)
		{
			icon = (ImageView) v.findViewById(R.id.iv_car_icon);
			title = (TextView) v.findViewById(R.id.tv_title);
			starLayout = (LinearLayout) v.findViewById(R.id.ll_star);
			scoreText = (TextView) v.findViewById(R.id.tv_score);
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
			convertView = View.inflate(parent.getContext(), R.layout.collect_shop_item, null);
		}
		ViewHolder holder = getHolder(convertView);

		ShopCollect collect = items.get(position);
		ShopCollect.Store store = collect.getStore();
		// With no store record, the title is cleared and the loader is given a null image uri, so
		// a recycled row shows no name or picture from its last shop.
		if (store != null)
		{
			holder.title.setText(store.getStore_name());
			ImageLoader.getInstance().displayImage(store.getStore_avatar(), holder.icon,ImageUtil.getDisplayOptions(10));
		}
		else
		{
			holder.title.setText("");
			ImageLoader.getInstance().displayImage(null, holder.icon,ImageUtil.getDisplayOptions(10));
		}
		ShopCollect.ExtendStore extend_store = collect.getExtend_store();
		if (extend_store != null)
		{
			// The same average credit text drives both the star row, through ResponseUtil, and the
			// score label.
			String store_credit_average = extend_store.getStore_credit_average();
			ResponseUtil.setRatingStars(holder.starLayout, store_credit_average);
			holder.scoreText.setText(store_credit_average);
		}
		//如果没有店铺头像就使用其他地方的图标代替
		if(store!=null){
			// This runs after the first image request. When the store avatar is empty or null, the
			// extended store's avatar is requested for the same image view. Because it is issued
			// last, it is the image this row ends up asking for.
			if(TextUtils.isEmpty(store.getStore_avatar())){
				if(extend_store!=null){
					ImageLoader.getInstance().displayImage(extend_store.getStore_avatar(), holder.icon,ImageUtil.getDisplayOptions(10));
				}
			}
		}

		return convertView;
	}

}
