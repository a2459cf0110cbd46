/*
 * Binds a list of coupon items to rows of the item_coupon_packet layout, showing the value as a
 * discount rate, the spend limit, description, end date and whether the coupon is still usable.
 * The holder sets the icon, name and unit once per row view, since they are the same for every
 * coupon. getView then fills the per-item fields on each bind. Validity picks one of two
 * background pairs and toggles the marker icon. Both branches set each of those views, so a
 * recycled row never keeps the state of its last item.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.CouponPacketItem;

import app.adapter.BaseListAdapter;
import app.util.DateUtil;

import java.util.List;

/**
 * 
 * @Description:优惠卷适配器
 * @Filename:CouponPacketAdapter.java
 *
 */
public class CouponPacketAdapter extends BaseListAdapter
{
	private List<CouponPacketItem> coupons;
	/**
	 * Item of the latest getView call, replaced on each bind.
	 */
	private CouponPacketItem coupon;

	public CouponPacketAdapter(List<CouponPacketItem> coupons)
	{
		this.coupons = coupons;
	}

	// 使用内部类优化显示逻辑,可以减少findViewById的调用和创建过多的View对象
	public final class ViewHolder
	{
		private LinearLayout leftLayout;
		private LinearLayout rightLayout;
		private ImageView iconView;
		private TextView nameText;
		private TextView moneyText;
		private TextView unitText;
		private TextView limitText;
		private TextView descText;
		private TextView dateText;
		private ImageView availableIcon;

		public ViewHolder(View v)
		{
			leftLayout = (LinearLayout) v.findViewById(R.id.ll_left);
			rightLayout = (LinearLayout) v.findViewById(R.id.ll_right);
			iconView = (ImageView) v.findViewById(R.id.iv_icon);
			//代金卷的图标
			iconView.setImageResource(R.drawable.icon_person_coupon);
			nameText = (TextView) v.findViewById(R.id.tv_name);
			nameText.setText("优惠券");
			moneyText = (TextView) v.findViewById(R.id.tv_money);
			unitText = (TextView) v.findViewById(R.id.tv_unit);
			// The unit text is the same for every coupon, so it is set once here rather than on
			// each bind.
			unitText.setText("折");
			limitText = (TextView) v.findViewById(R.id.tv_limit);
			descText = (TextView) v.findViewById(R.id.tv_desc);
			dateText = (TextView) v.findViewById(R.id.tv_date);
			availableIcon = (ImageView) v.findViewById(R.id.iv_available);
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
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(parent.getContext(), R.layout.item_coupon_packet, null);
		}
		ViewHolder holder = getHolder(convertView);
		coupon = coupons.get(position);
		try
		{
			// The stored price is divided by ten to read as a discount rate, e.g. "85" becomes 8.5
			// and shows with the unit 折.
			holder.moneyText.setText(String.valueOf((Float.parseFloat(coupon.getVoucher_price()) / 10F)));
		}
		catch (Exception e)
		{
			// A price that is null or not a number makes parseFloat throw. The row then shows 0
			// instead of the whole list failing.
			e.printStackTrace();
			holder.moneyText.setText("0");
		}
		holder.limitText.setText("满" + coupon.getVoucher_limit() + "可用");
		holder.descText.setText(coupon.getVoucher_desc());
		holder.descText.setText(coupon.getVoucher_desc());
		// 判断该优惠券是否有效
		holder.dateText.setText("有效期至: " + DateUtil.formatTimestampWithPattern(coupon.getVoucher_end_date(), "yyyy年MM月dd日"));
		// State 1 is taken as usable. Any other value shows the invalid backgrounds and makes the
		// marker visible.
		if (coupon.getVoucher_state() == 1)
		{
			holder.leftLayout.setBackgroundResource(R.drawable.icon_coupon_packet_left);
			holder.rightLayout.setBackgroundResource(R.drawable.icon_coupon_packet_right);
			holder.availableIcon.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.leftLayout.setBackgroundResource(R.drawable.icon_coupon_packet_invalid_left);
			holder.rightLayout.setBackgroundResource(R.drawable.icon_coupon_packet_invalid_right);
			holder.availableIcon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
