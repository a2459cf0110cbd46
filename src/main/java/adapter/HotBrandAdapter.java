/*
 * Shows a fixed set of hot car brand rows from three parallel arrays indexed by position: a
 * drawable, a brand id and a name from the hot_brand_list string array.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.App;
import com.melvitia.R;

import app.adapter.BaseListAdapter;

/**
 * 热门车辆品牌列表适配器
 * 
 */
public class HotBrandAdapter extends BaseListAdapter {

    private ImageView iconView;
    private TextView nameView;
    private int[] iconIds = { R.drawable.hot_brand_dz, R.drawable.hot_brand_fentian, R.drawable.hot_brand_ft,
            R.drawable.hot_brand_xd, R.drawable.hot_brand_bz, R.drawable.hot_brand_bt, R.drawable.hot_brand_bm,
            R.drawable.hot_brand_jl, R.drawable.hot_brand_ad, R.drawable.hot_brand_bc };
    /**
     * Must stay aligned with iconIds, since getCount uses iconIds.length and getView indexes all
     * three arrays by position.
     */
    private int[] brandIds = {26, 35, 36, 141, 1, 11, 0, 62, 5, 0};

    /**
     * Loaded when the adapter is constructed, so the App instance must already exist; it needs at
     * least iconIds.length entries.
     */
    private String[] brandNames = App.getInstance().getResources().getStringArray(R.array.hot_brand_list);

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.view_hot_brand_item, null);
        }
        iconView = (ImageView) convertView.findViewById(R.id.icon);
        iconView.setImageResource(iconIds[position]);
        nameView = (TextView) convertView.findViewById(R.id.tv_text);
        nameView.setText(brandNames[position]);
        // The brand id goes on the name view as an Integer tag, and the drawable id goes on the
        // icon view.
        nameView.setTag(brandIds[position]);
        iconView.setTag(iconIds[position]);
        return convertView;
    }
}
