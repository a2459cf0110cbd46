/*
 * Binds CarBrand records into index-grouped rows: each row shows the brand name and logo. The
 * first row of every run of equal brand initials also shows that initial as a header. Row views
 * are recycled, and a ViewHolder kept in each view's tag means the child lookups happen once per
 * inflated view.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.db.CarBrand;

import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;

import java.util.List;

public class CarBrandAdapter extends BaseListAdapter {

    private List<CarBrand> brands;
    /**
     * Last brand bound; overwritten on every getView call.
     */
    private CarBrand current;

    public CarBrandAdapter(List<CarBrand> brands) {
        this.brands = brands;
    }

    private class ViewHolder {

        private TextView indexView;
        private ImageView iconView;
        private TextView nameView;

        public ViewHolder(View v) {
            indexView = (TextView) v.findViewById(R.id.tv_index);
            iconView = (ImageView) v.findViewById(R.id.iv_icon);
            nameView = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    /**
     * Returns the holder cached in the tag, creating and storing one on the first bind of a newly
     * inflated view.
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
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.view_car_brand_item, null);
        }
        current = brands.get(position);
        ViewHolder vh = this.getViewHolder(convertView);
        String index = current.getBrand_initial();
        // 只在每组的第一项显示索引
        String header = position == 0 ? index
                : !TextUtils.equals(brands.get(position - 1).getBrand_initial(), index) ? index : null;
        // Brands must be sorted by initial: for initials A, A, B, B the header shows at positions
        // 0 and 2, while unsorted input would repeat headers.
        vh.indexView.setVisibility(header == null ? View.GONE : View.VISIBLE);
        vh.indexView.setText(index);
        vh.nameView.setText(current.getBrand_name());
        // The brand logo is shown with corners rounded by 10 dp.
        ImageLoader.getInstance().displayImage(current.getBrand_pic(), vh.iconView, ImageUtil.getDisplayOptions(10));
        return convertView;
    }
}
