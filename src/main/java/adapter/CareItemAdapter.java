/*
 * Lists CareServeItem maintenance entries, one row each with title, description and service
 * interval, recycling row views through a ViewHolder stored in the view tag.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.car.CareServeItem;

import app.adapter.BaseListAdapter;

import java.util.List;

public class CareItemAdapter extends BaseListAdapter {
    private List<CareServeItem> items;
    /**
     * Only the last item bound by getView.
     */
    private CareServeItem current;

    public class ViewHolder {
        private TextView titleView;
        private TextView mileageView;
        private TextView descView;

        public ViewHolder(View v) {
            titleView = (TextView) v.findViewById(R.id.tv_title);
            // The tv_num view holds the interval text and tv_tip the description.
            mileageView = (TextView) v.findViewById(R.id.tv_num);
            descView = (TextView) v.findViewById(R.id.tv_tip);
        }
    }

    public CareItemAdapter(List<CareServeItem> items) {
        this.items = items;
    }

    private ViewHolder getViewHolder(View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        if (vh == null) {
            vh = new ViewHolder(v);
            v.setTag(vh);
        }
        return vh;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_car_more, null);
        }
        ViewHolder vh = this.getViewHolder(convertView);
        current = items.get(position);
        vh.titleView.setText(current.getName());
        vh.descView.setText(current.getDesc());
        // A mileage interval takes precedence: licheng "5000" shows "5000KM/次"; only an empty or
        // null licheng falls back to the year interval from getNian, e.g. 2 gives "每2年一次".
        if (!TextUtils.isEmpty(current.getLicheng())) {
            vh.mileageView.setText(current.getLicheng() + "KM/次");
        } else {
            vh.mileageView.setText("每" + current.getNian() + "年一次");
        }
        return convertView;
    }
}
