/*
 * Shows a list of coupons, binding each item's title, deduction amount and end date into a
 * recycled row through a holder cached in the view's tag. Rows have no click handling.
 */
package app.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.CouponPacketItem;

import app.adapter.BaseListAdapter;
import app.util.DateUtil;

import java.util.List;

public class CouponAdapter extends BaseListAdapter {
    /**
     * Scratch reference to the item bound by the latest getView call.
     */
    private CouponPacketItem currentItem;
    private List<CouponPacketItem> items;

    public CouponAdapter(List<CouponPacketItem> items) {
        this.items = items;
    }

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
        // A null list yields an empty list view instead of a NullPointerException.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(parent.getContext(), R.layout.item_goods_quan, null);

        ViewHolder holder = getViewHolder(convertView);
        currentItem = items.get(position);

        holder.title.setText(currentItem.getVoucher_title());
        holder.deduction.setText("￥" + currentItem.getDikou());
        // The end date goes through DateUtil with a year-month-day pattern, so only the date part
        // is shown.
        holder.date.setText(DateUtil.formatTimestampWithPattern(currentItem.getVoucher_end_date(), "yyyy-MM-dd"));

        return convertView;
    }

    private final class ViewHolder {
        private TextView title, deduction, date;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_name);
            deduction = (TextView) view.findViewById(R.id.tv_dikou);
            date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

}
