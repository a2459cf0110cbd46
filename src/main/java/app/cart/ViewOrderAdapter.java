/*
 * Binds orders into recycled order-item rows with two actions, both keyed by order id. Each bind
 * writes the row position into both button tags. The holder, registered as the listener for both
 * buttons, parses the tag back, looks up the order in this adapter's list and forwards through
 * IntentForwarder.forwardOrderDetail or forwardSendComment, depending on which button was clicked.
 */
package app.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;

import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.DateUtil;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.ToastUtil;

import java.util.List;

public class ViewOrderAdapter extends BaseListAdapter {
    /**
     * Holds only the order of the latest getView call.
     */
    private OrderBean currentOrder;
    private List<OrderBean> orders;

    public ViewOrderAdapter(List<OrderBean> orders) {
        this.orders = orders;
    }

    /**
     * Returns the holder cached in the tag, creating and caching one when the row was just
     * inflated.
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
        // A null list means zero rows.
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

        // The other order adapters use the same row layout with other captions, so the labels are
        // set here on every bind.
        holder.commentButton.setText("查看订单");
        holder.buyButton.setText("评价晒单");
        // Tags are rewritten on every bind because recycled rows change position; onClick reads
        // them back.
        holder.commentButton.setTag(String.valueOf(position));
        holder.buyButton.setTag(String.valueOf(position));

        ImageLoader.getInstance().displayImage(currentOrder.getGoods_image(), holder.icon, ImageUtil.getDisplayOptions(10));

        return convertView;
    }

    private final class ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView time, state, title, money, quantity, total, commentButton, buyButton;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            time = (TextView) view.findViewById(R.id.time);
            state = (TextView) view.findViewById(R.id.tv_state);
            title = (TextView) view.findViewById(R.id.tv_title);
            money = (TextView) view.findViewById(R.id.tv_money);
            quantity = (TextView) view.findViewById(R.id.tv_num);
            total = (TextView) view.findViewById(R.id.tv_total);
            commentButton = (TextView) view.findViewById(R.id.tv_comment);
            buyButton = (TextView) view.findViewById(R.id.tv_buy);

            commentButton.setOnClickListener(this);
            buyButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no tag there is no position to look up, so the click is refused with a toast
            // and returns before parsing.
            if (view.getTag() == null) {
                ToastUtil.showToast("操作失败");
                return;
            }

            int position = Integer.parseInt(view.getTag().toString());

            // The buttons are told apart by identity: the first goes to forwardOrderDetail, the
            // second to forwardSendComment, each with the order id.
            if (view == commentButton) {
                IntentForwarder.forwardOrderDetail(view.getContext(), orders.get(position).getOrder_id());
            } else if (view == buyButton) {
                IntentForwarder.forwardSendComment(view.getContext(), orders.get(position).getOrder_id());
            }
        }
    }

}
