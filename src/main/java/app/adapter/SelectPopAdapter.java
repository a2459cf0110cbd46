/*
 * Lists string items as one text row each, for a popup list. The holder is attached when a row is
 * first inflated and read back from the tag on later binds. The first bind of position 0 paints
 * that row with a highlighted background and text color. A flag then stops the highlight from
 * being applied again for the life of the adapter.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * PopWindow中ListView的Adapter
 */
public class SelectPopAdapter extends BaseListAdapter {
    private String[] items;
    // 是否是第一项
    private boolean first = true;

    public SelectPopAdapter(String[] items) {
        this.items = items;
    }

//================================================

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.view_select_pop_item, null);
            convertView.setTag(new SelectPopViewHolder(convertView));
        }

        SelectPopViewHolder holder = (SelectPopViewHolder) convertView.getTag();

        // 默认第一项为选中状态
        if (first && position == 0) {
            // Clearing first here means that later binds of position 0 set only the text and leave
            // the row's colors as they already are.
            first = false;
            holder.rootLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.label.setTextColor(Color.parseColor("#ff9a08"));
        }
        holder.label.setText(items[position]);
        return convertView;
    }

    private final class SelectPopViewHolder {
        private LinearLayout rootLayout;
        private TextView label;

        public SelectPopViewHolder(View view) {
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
            label = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
