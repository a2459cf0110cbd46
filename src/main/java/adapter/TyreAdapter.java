/*
 * Provides a fixed 200 rows of tyre items that are inflated and recycled but bound to no data; the
 * only per-row work is striking through the original price text.
 */
package adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;

import app.adapter.BaseListAdapter;

public class TyreAdapter extends BaseListAdapter {

    @Override
    public int getCount() {
        // The count is a constant, independent of any data.
        return 200;
    }

    private final class ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView originPriceView;
        private TextView newPriceView;
        private TextView soldView;
        private TextView commentView;

        public ViewHolder(View v) {
            iconView = (ImageView) v.findViewById(R.id.iv_car_icon);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            originPriceView = (TextView) v.findViewById(R.id.tv_origin_price);
            newPriceView = (TextView) v.findViewById(R.id.tv_new_price);
            soldView = (TextView) v.findViewById(R.id.tv_sold);
            commentView = (TextView) v.findViewById(R.id.tv_comment);
        }
    }

    /**
     * Caches the child views in the row's tag on first use, so recycled rows skip the lookups.
     */
    private ViewHolder getViewHolder(View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        if (vh == null) {
            vh = new ViewHolder(v);
            v.setTag(vh);
        }
        return vh;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_tyre_item, null);
        }
        // Because the flag is OR-ed in, repeating it on every bind of a recycled row leaves the
        // paint unchanged after the first time.
        ViewHolder vh = this.getViewHolder(convertView);
        // Adds strike-through to the paint's flags, keeping the others such as anti-aliasing.
        vh.originPriceView.getPaint().setFlags(vh.originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }
}
