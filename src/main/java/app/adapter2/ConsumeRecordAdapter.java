/*
 * Binds a list of orders to rows of the record_consume_item layout as spending records: finish
 * time, goods name and the order amount shown as money spent. Row views are reused, with the
 * looked-up child views cached as a holder in each row's tag.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;

import app.adapter.BaseListAdapter;
import app.util.DateUtil;

import java.util.List;

/**
 * 
 * @Description: 消费记录
 * @ClassName: ConsumeRecordAdapter
 *
 */
public class ConsumeRecordAdapter extends BaseListAdapter
{
	private List<OrderBean> orders;
	/**
	 * Order of the latest getView call, overwritten on each bind.
	 */
	private OrderBean order;

	public ConsumeRecordAdapter(List<OrderBean> orders)
	{
		this.orders = orders;
	}

	private final class ViewHolder
	{
		private TextView dateText;
		private TextView contentText;
		private TextView moneyText;

		public ViewHolder(View v)
		{
			dateText = (TextView) v.findViewById(R.id.tv_date);
			contentText = (TextView) v.findViewById(R.id.tv_text);
			moneyText = (TextView) v.findViewById(R.id.tv_money);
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
			convertView = View.inflate(parent.getContext(), R.layout.record_consume_item, null);
		}
		ViewHolder holder = getHolder(convertView);

		order = orders.get(position);
		// The finish time is formatted down to the second, with Chinese unit characters after
		// year, month and day.
		holder.dateText.setText(DateUtil.formatTimestampWithPattern(order.getFinnshed_time(), "yyyy年MM月dd日 HH:mm:ss"));
		holder.contentText.setText(order.getGoods_name());
		// The amount is shown as spending, so it is prefixed with a minus and the currency sign,
		// e.g. amount 30 shows -￥30.
		holder.moneyText.setText("-￥" + order.getOrder_amount());
		return convertView;
	}
}
