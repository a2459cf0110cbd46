/*
 * Binds a list of wallet entries to rows of the wallet_item layout, showing each entry's time,
 * description and amount as spending. Row views are reused, with the child views cached as a
 * holder in each view's tag.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.WalletItem;

import app.adapter.BaseListAdapter;
import app.util.DateUtil;

import java.util.List;

/**
 * 
 * @Description:账户明细适配器
 *
 */
public class WalletAdapter extends BaseListAdapter {

	private List<WalletItem> items;
    /**
     * Entry of the latest getView call, replaced on each bind.
     */
    private WalletItem item;

	public WalletAdapter(List<WalletItem> items){
		this.items = items;
	}

	// 使用内部类优化显示逻辑,可以减少findViewById的调用和创建过多的View对象
	private final class ViewHolder {
		private TextView dateText;
		private TextView nameText;
		private TextView priceText;

		public ViewHolder(View v) {
			dateText = (TextView) v.findViewById(R.id.tv_date);
			nameText = (TextView) v.findViewById(R.id.tv_name);
			priceText = (TextView) v.findViewById(R.id.tv_price);
		}
	}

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
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.wallet_item, null);
		}
		ViewHolder holder = getHolder(convertView);

        item = items.get(position);
		// Every minus sign is removed before a single -￥ is prefixed, so "-12.50" and "12.50" both
		// show -￥12.50. The amount must be non-null, since replace is called on it.
		holder.priceText.setText("-￥"+item.getLg_av_amount().replace("-",""));
		holder.nameText.setText(item.getLg_desc());
		// The add time is formatted down to the second, with Chinese unit characters after year,
		// month and day.
		holder.dateText.setText(DateUtil.formatTimestampWithPattern(item.getLg_add_time(), "yyyy年MM月dd日 HH:mm:ss"));

		return convertView;
	}
}
