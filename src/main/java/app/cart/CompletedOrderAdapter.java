/*
 * Binds each completed order to a recycled order-item row, showing its state, goods name, price,
 * quantity, total, time and image. Only the first row button is used, labelled to view the order,
 * and the second is hidden. Each bind stores the row position as a string tag on that button, and
 * the ViewOrderClickListener attached once per holder reads it back to find the order in this
 * adapter's list.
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

import java.util.List;

public class CompletedOrderAdapter extends BaseListAdapter {
    /**
     * Package-visible so ViewOrderClickListener can look up the order by position.
     */
    List<OrderBean> orders;
    /**
     * Holds only the order bound by the latest getView call; every row overwrites it.
     */
    private OrderBean currentOrder;

    public CompletedOrderAdapter(List<OrderBean> orders) {
        this.orders = orders;
    }

    /**
     * Reuses the holder cached in the view's tag, so findViewById and listener setup run once per
     * inflated row rather than on every bind.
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

        holder.viewButton.setText("查看订单");
        // Rewritten on every bind because a recycled row may now stand for a different position;
        // the listener parses it back with Integer.parseInt.
        holder.viewButton.setTag(String.valueOf(position));
        holder.buyButton.setVisibility(View.GONE);

        ImageLoader.getInstance().displayImage(currentOrder.getGoods_image(), holder.icon, ImageUtil.getDisplayOptions(10));

        return convertView;
    }

    final class ViewHolder {
        private ImageView icon;
        private TextView time, state, title, money, quantity, total, viewButton, buyButton;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            time = (TextView) view.findViewById(R.id.time);
            state = (TextView) view.findViewById(R.id.tv_state);
            title = (TextView) view.findViewById(R.id.tv_title);
            money = (TextView) view.findViewById(R.id.tv_money);
            quantity = (TextView) view.findViewById(R.id.tv_num);
            total = (TextView) view.findViewById(R.id.tv_total);
            viewButton = (TextView) view.findViewById(R.id.tv_comment);
            buyButton = (TextView) view.findViewById(R.id.tv_buy);

            // One listener per holder is enough, because the position is read from the button tag
            // at click time rather than fixed here.
            viewButton.setOnClickListener(new ViewOrderClickListener(this, CompletedOrderAdapter.this));
        }

    }

}
