/*
 * Dialog that lists shop categories in a ListView. setCategories swaps in the list and refreshes
 * the adapter. A tap on a row is passed to CategoryClickListener, which reads the context and
 * categories fields directly. The list shows no rows until categories are set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.ShopCategoryItem;

import app.adapter.BaseListAdapter;

import java.util.List;

public class CategoryPickerDialog extends Dialog {

	Context context;
	/**
	 * Package-visible so the click listener can look up the tapped item by position; null gives
	 * zero rows.
	 */
	List<ShopCategoryItem> categories;
	private CategoryAdapter adapter;
	private ListView listView;

	public CategoryPickerDialog(Context context) {
		// Theme 0 makes Dialog fall back to its default theme.
		this(context, 0);
	}

	public CategoryPickerDialog(Context context, int theme) {
		super(context, theme);
		// The click listener starts the category's screen from this context.
		this.context = context;

		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_shop_category);
		listView = (ListView) findViewById(R.id.lv_shop_category);

		initList();
	}

	/** 初始化列表 */
	private void initList() {
		adapter = new CategoryAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CategoryClickListener(CategoryPickerDialog.this));
	}

	public void showCategoryDialog() {
		if (!isShowing()) {
			show();
		}
	}

	public void setCategories(List<ShopCategoryItem> categories) {
		// The list is stored by reference and the adapter reads it on each draw, so the notify
		// call refreshes the rows.
		this.categories = categories;
		adapter.notifyDataSetChanged();
	}

	private final class CategoryAdapter extends BaseListAdapter {
		private TextView categoryView;

		@Override
		public int getCount() {
			return categories == null ? 0 : categories.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the list recycles a row; the cast requires the row layout's
			// root to be a TextView.
			categoryView = (TextView) (convertView == null ? View.inflate(parent.getContext(), R.layout.view_shop_category_item, null) : convertView);
			categoryView.setText(categories.get(position).getGc_name());
			return categoryView;
		}
	}
}
