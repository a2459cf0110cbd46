/*
 * Shows the names of Achieve.JingxuanEntity items as a recycled text list and shows a separator
 * view under every fifth row. Each row's child views are cached in a ViewHolder kept in the view's
 * tag.
 */
package app.achieve;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.discover.Achieve;

import app.adapter.BaseListAdapter;

import java.util.List;

public class VipSelectAdapter extends BaseListAdapter {

	private List<Achieve.JingxuanEntity> items;

	public VipSelectAdapter(List<Achieve.JingxuanEntity> items) {
		super();
		this.items = items;
	}

	private ViewHolder getHolder(View v) {

		ViewHolder holder = (ViewHolder) v.getTag();

		if (holder == null) {

			holder = new ViewHolder(v);

			v.setTag(holder);

		}

		return holder;

	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_vip_select, null);
		}

		ViewHolder holder = getHolder(convertView);
		holder.text.setText(items.get(position).getName());

		// Positions are zero-based, so the line shows at positions 4, 9, 14 and so on; for
		// example, at position 4, (4 + 1) % 5 is 0. Both branches set visibility, because a
		// recycled row may still be VISIBLE from an earlier position.
		if ((position + 1) % 5 == 0) {
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.line.setVisibility(View.GONE);
		}

		return convertView;
	}

	private final class ViewHolder {

		private TextView text;
		private View line;

		public ViewHolder(View v) {
			text = (TextView) v.findViewById(R.id.tv_text);
			line = v.findViewById(R.id.line2);
		}

	}
}
