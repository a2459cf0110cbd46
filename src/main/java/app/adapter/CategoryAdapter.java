/*
 * Shows only the categories whose parent id matches a given id, filtered once when the adapter is
 * built. getView reuses inflated rows through a holder kept in each row's tag. Each bind sets the
 * name and id on the title, loads the icon image through the shared ImageLoader, and paints one of
 * four background shapes picked at random.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.AllCategory;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 按父分类ID筛选出的分类列表Adapter
 */
public class CategoryAdapter extends BaseListAdapter {

    private List<AllCategory> categories = new ArrayList<>();
    private Random random = new Random();
    private int[] icons = {
            R.drawable.shape_category_item_one, R.drawable.shape_category_item_two,
            R.drawable.shape_category_item_three, R.drawable.shape_category_item_four
    };

    /**
     * Keeps only entries whose gc_parent_id equals parentId, in input order, and a null list
     * leaves the adapter empty. Matches are added to a separate list, so later changes to data are
     * not seen here.
     */
    public CategoryAdapter(List<AllCategory> data, int parentId) {
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                AllCategory category = data.get(i);
                if (category.getGc_parent_id() == parentId) {
                    categories.add(category);
                }
            }
        }
    }

    /**
     * Creates the holder only the first time a row view is seen and stores it as the view's tag,
     * so recycled rows skip the findViewById lookups.
     */
    private CategoryViewHolder getHolder(View view) {
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        if (holder == null) {
            holder = new CategoryViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

//===============================================================

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.all_category_item, null);
        }
        CategoryViewHolder holder = getHolder(convertView);
        AllCategory category = this.categories.get(position);
        holder.title.setText(category.getGc_name());
        // Leaves the category id on the title view's tag, where code holding that view can read it
        // back.
        holder.title.setTag(category.getGc_id());
        ImageLoader.getInstance().displayImage(category.getUrl(), holder.icon, ImageUtil.getDisplayOptions());
        // nextInt(4) gives 0 to 3, which matches the four icons entries. A new pick is made on
        // every bind, so a row's color can change when it is scrolled back into view.
        holder.icon.setBackgroundResource(this.icons[random.nextInt(4)]);
        return convertView;
    }

    public final class CategoryViewHolder {
        private ImageView icon;
        private TextView title;

        public CategoryViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (TextView) view.findViewById(R.id.tv_title);
        }

        public TextView getTitleView() {
            return this.title;
        }

        public void setTitleView(TextView titleView) {
            this.title = titleView;
        }
    }
}
