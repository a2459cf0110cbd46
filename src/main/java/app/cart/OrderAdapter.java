/*
 * Binds OrderBean entries to order rows and maps each order's state code to the time shown and to
 * the labels and visibility of two action buttons, comment and buy. OrderHolder reads the position
 * from the clicked button's tag and picks the action by comparing the button's current text with
 * string resources, so the label set in getView decides what a click does. Cancelling sends a
 * request whose CancelOrderCallback changes orders and refreshes the list; the other actions open
 * screens through IntentForwarder.
 */
package app.cart;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;

import app.adapter.BaseListAdapter;
import http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.DateUtil;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

public class OrderAdapter extends BaseListAdapter {

	/**
	 * Package-private so that CancelOrderCallback can change an order's state.
	 */
	List<OrderBean> orders;
	/**
	 * Overwritten by each getView call with the order being bound.
	 */
	private OrderBean order;

	public OrderAdapter(List<OrderBean> orders) {
		super();
		this.orders = orders;
	}

	private OrderHolder getHolder(View convertView) {

		OrderHolder holder = (OrderHolder) convertView.getTag();

		if (holder == null) {

			holder = new OrderHolder(convertView);

			convertView.setTag(holder);

		}

		return holder;

	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.view_order_item, null);
		}

		OrderHolder holder = getHolder(convertView);

		order = orders.get(position);

		holder.state.setText(order.getOrder_state_text());
		holder.title.setText(order.getGoods_name());
		holder.money.setText("￥" + order.getGoods_price());
		holder.num.setText("x" + order.getGoods_num());
		holder.total.setText("￥" + order.getOrder_amount());

		// Both buttons get the position on every bind, because a recycled holder may still carry
		// an earlier row's position.
		holder.comment.setTag(String.valueOf(position));
		holder.buy.setTag(String.valueOf(position));

		// Reset to visible because a recycled row may have hidden it for state 0.
		holder.comment.setVisibility(View.VISIBLE);

		// States 20 and 35 show the payment time, and every other state shows the time the order
		// was added; a code not listed here shows only a view button.
		switch (order.getOrder_state()) {
		// 已取消
		case 0:
			holder.time.setText("订单时间: "
					+ DateUtil.formatTimestamp(order.getAdd_time()));
			holder.comment.setVisibility(View.GONE);
			holder.buy.setText(R.string.order_buy_again);
			holder.buy.setVisibility(View.VISIBLE);
			break;

		// 待付款
		case 10:
			holder.time.setText("订单时间: "
					+ DateUtil.formatTimestamp(order.getAdd_time()));
			holder.comment.setText(R.string.order_cancel);
			holder.buy.setText(R.string.order_pay_immediate);
			holder.buy.setVisibility(View.VISIBLE);
			break;

		// 已付款
		case 20:
			holder.time.setText("订单时间: "
					+ DateUtil.formatTimestamp(order.getPayment_time()));
			holder.comment.setText(R.string.order_look);
			holder.buy.setVisibility(View.GONE);
			break;

		// 已完成
		case 35:
			holder.time.setText("订单时间: "
					+ DateUtil.formatTimestamp(order.getPayment_time()));
			holder.comment.setText(R.string.order_look);
			holder.buy.setText(R.string.order_comment);
			holder.buy.setVisibility(View.VISIBLE);
			break;

		default:
			holder.time.setText("订单时间: "
					+ DateUtil.formatTimestamp(order.getAdd_time()));
			holder.comment.setText(R.string.order_look);
			holder.buy.setVisibility(View.GONE);
			break;
		}

		// 异步加载商品图片
		ImageLoader.getInstance().displayImage(order.getGoods_image(), holder.icon,
				ImageUtil.getDisplayOptions(10));
		return convertView;
	}

	final class OrderHolder implements OnClickListener {

		private ImageView icon;
		private TextView time;
		private TextView state;
		private TextView title;
		private TextView money;
		private TextView num;
		private TextView total;
		private TextView comment;
		private TextView buy;

		public OrderHolder(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.icon);
			time = (TextView) convertView.findViewById(R.id.time);
			state = (TextView) convertView.findViewById(R.id.tv_state);
			title = (TextView) convertView.findViewById(R.id.tv_title);
			money = (TextView) convertView.findViewById(R.id.tv_money);
			num = (TextView) convertView.findViewById(R.id.tv_num);
			total = (TextView) convertView.findViewById(R.id.tv_total);
			comment = (TextView) convertView.findViewById(R.id.tv_comment);
			buy = (TextView) convertView.findViewById(R.id.tv_buy);
			comment.setOnClickListener(this);
			buy.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			TextView textView = (TextView) v;
			// A button that was never bound has no tag, and clicking it only shows a failure
			// toast.
			if (textView.getTag() == null) {
				ToastUtil.showToast("操作失败");
				return;
			}

			int position = Integer.parseInt(textView.getTag().toString());

			// Actions depend on the displayed text: state 10 labels this button as cancel, and
			// states 20, 35 and any other non-zero state label it as view.
			if (textView == comment) { // 删除订单 | 取消订单 | 查看订单
				String text = textView.getText().toString();
				if (text.equals(textView.getContext().getString(
						R.string.order_delete))) {
					// 删除订单不做处理
				} else if (text.equals(textView.getContext().getString(
						R.string.order_cancel))) {
					// The dialog stays up until CancelOrderCallback dismisses it.
					ProgressDialogUtil.show(textView.getContext());
					HttpClient.request(String.format("https://www.mall.example/shop/index.php?act=member_vr_order&op=change_state&state_type=order_cancel&order_id=%s&json=1&form_submit=ok",
							orders.get(position).getOrder_id()),
							new CancelOrderCallback(OrderHolder.this,
									OrderAdapter.this, position));
				} else if (text.equals(textView.getContext().getString(
						R.string.order_look))) {
					ToastUtil.showToast("查看订单");
					// 当前订单详情
					IntentForwarder.forwardOrderDetail(textView.getContext(),
							orders.get(position).getOrder_id());
				}
			} else if (textView == buy) { // 再次购买 | 立即支付 | 评价

				String text = textView.getText().toString();

				if (text.equals(textView.getContext().getString(
						R.string.order_buy_again))) {
					// Buy again and pay now open the same goods-pay screen with the same
					// arguments.
					IntentForwarder.forwardGoodsPay(textView.getContext(),
							orders.get(position).getGoods_id(), 1);
				} else if (text.equals(textView.getContext().getString(
						R.string.order_pay_immediate))) {
					IntentForwarder.forwardGoodsPay(textView.getContext(),
							orders.get(position).getGoods_id(), 1);
				} else if (text.equals(textView.getContext().getString(
						R.string.order_comment))) {
					IntentForwarder.forwardSendComment(textView.getContext(),
							orders.get(position).getOrder_id());
				}
			}
		}

	}
}
