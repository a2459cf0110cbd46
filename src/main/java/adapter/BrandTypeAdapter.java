/*
 * Binds a list of BrandAttr items into rows, each showing the item's name and, on the first row of
 * each run of equal factory values, a factory header. Row views are reused through a ViewHolder
 * kept in the row view's tag. The item code is stored on the name view so it can be read back from
 * the row.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.car.BrandAttr;

import app.adapter.BaseListAdapter;

import java.util.List;

public class BrandTypeAdapter extends BaseListAdapter {

    private List<BrandAttr> items;
    /**
     * Holds only the item last bound by getView; it is not a selection.
     */
    private BrandAttr current;

    private class ViewHolder {

        private TextView indexView;
        private TextView nameView;

        public ViewHolder(View v) {
            indexView = (TextView) v.findViewById(R.id.tv_index);
            nameView = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    public BrandTypeAdapter(List<BrandAttr> items) {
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
            convertView = View.inflate(parent.getContext(), R.layout.view_car_type_item, null);
        }
        current = items.get(position);
        ViewHolder vh = this.getViewHolder(convertView);
        String index = current.getFactory();
        // 只在每组的第一项显示厂商
        String header = position == 0 ? index
                : !TextUtils.equals(items.get(position - 1).getFactory(), index) ? index : null;
        // Headers depend on the list being grouped: factories A, A, B show the header at positions
        // 0 and 2 only, while A, B, A show it at all three.
        vh.indexView.setVisibility(header == null ? View.GONE : View.VISIBLE);
        vh.indexView.setText(index);
        vh.nameView.setText(current.getName());
        vh.nameView.setTag(String.valueOf(current.getCode()));
        return convertView;
    }
}
