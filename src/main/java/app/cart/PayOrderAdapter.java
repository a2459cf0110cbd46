/*
 * Binds unpaid orders into recycled order-item rows whose two buttons carry the row position as a
 * string tag. The holder is the click listener for both. Cancel shows a progress dialog and sends
 * an HTTP GET with the order id, handing the reply to CancelPayOrderCallback, which reaches this
 * adapter through the holder to remove the order and redraw. Pay hands the order's goods id to
 * IntentForwarder.forwardGoodsPay.
 */
package app.cart;

import android.view.View;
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

/**
 * Lists unpaid orders with cancel and pay actions. The list field is package-visible so
 * CancelPayOrderCallback can remove a cancelled order from it.
 */
public class PayOrderAdapter extends BaseListAdapter {
    List<OrderBean> orders;
    /**
     * Overwritten by each getView call; it is only meaningful while one row is being bound.
     */
    private OrderBean currentOrder;

    public PayOrderAdapter(List<OrderBean> orders) {
        this.orders = orders;
    }

    /**
     * Caches the holder in the view's tag, so child lookups and listener registration happen once
     * per inflated row.
     */
    private ViewHolder getViewHolder(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(parent.getContext(), R.layout.view_order_item, null);

        ViewHolder holder = getViewHolder(convertView);
        currentOrder = orders.get(position);

        holder.state.setText(currentOrder.getOrder_state_text());
        holder.title.setText(currentOrder.getGoods_name());
        holder.money.setText("￥" + currentOrder.getGoods_price());
        holder.quantity.setText("x" + currentOrder.getGoods_num());
        holder.total.setText("￥" + currentOrder.getOrder_amount());
        holder.time.setText("订单时间: " + DateUtil.formatTimestamp(currentOrder.getAdd_time()));

        holder.cancelButton.setText("取消订单");
        holder.payButton.setText("立即付款");
        // Both tags are reset on every bind because a recycled row may now stand for another
        // position; onClick parses them back as integers.
        holder.cancelButton.setTag(String.valueOf(position));
        holder.payButton.setTag(String.valueOf(position));

        ImageLoader.getInstance().displayImage(currentOrder.getGoods_image(), holder.icon, ImageUtil.getDisplayOptions(10));

        return convertView;
    }

    /**
     * This holder is package-visible because CancelPayOrderCallback reaches the adapter through it.
     */
    final class ViewHolder implements View.OnClickListener {
        // outer adapter, reached by CancelPayOrderCallback
        final PayOrderAdapter adapter = PayOrderAdapter.this;
        private ImageView icon;
        private TextView time, state, title, money, quantity, total, cancelButton, payButton;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            time = (TextView) view.findViewById(R.id.time);
            state = (TextView) view.findViewById(R.id.tv_state);
            title = (TextView) view.findViewById(R.id.tv_title);
            money = (TextView) view.findViewById(R.id.tv_money);
            quantity = (TextView) view.findViewById(R.id.tv_num);
            total = (TextView) view.findViewById(R.id.tv_total);
            cancelButton = (TextView) view.findViewById(R.id.tv_comment);
            payButton = (TextView) view.findViewById(R.id.tv_buy);

            // The holder listens to both buttons and tells them apart by identity in onClick.
            cancelButton.setOnClickListener(this);
            payButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            TextView text = (TextView) view;
            if (text.getTag() == null) {
                ToastUtil.showToast("操作失败");
            }

            // The position comes from the tag, not from the holder, so it matches whichever order
            // the row shows at click time.
            int position = Integer.parseInt(text.getTag().toString());

            if (text == cancelButton) {
                ProgressDialogUtil.show(text.getContext());
                // String.format puts the order id into the query; the callback receives this
                // holder and the position so it can remove that exact entry from the list.
                HttpClient.get(String.format("https://www.shop.example/shop/index.php?act=member_vr_order&op=change_state&state_type=order_cancel&order_id=%s&json=1&form_submit=ok", orders.get(position).getOrder_id()), new CancelPayOrderCallback(ViewHolder.this, position));
            } else if (text == payButton) {
                // Pay sends no request from here; it passes the goods id and a fixed 1 to
                // IntentForwarder.forwardGoodsPay.
                IntentForwarder.forwardGoodsPay(text.getContext(), orders.get(position).getGoods_id(), 1);
            }
        }

    }

}
