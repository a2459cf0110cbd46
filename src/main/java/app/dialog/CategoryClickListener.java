/*
 * Handles a tap on a shop category row: closes the picker, opens a list screen for that category
 * and finishes the current activity. Type "1" opens the service list and any other type opens the
 * entity list. Both screens receive the category id, the category name as the title, and the store
 * id copied from the current activity's intent.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.shop.ShopDetailActivity;
import com.melvitia.activity.shop.ShopEntityListActivity;
import com.melvitia.activity.shop.ShopServeListActivity;
import com.melvitia.bean.ShopCategoryItem;

class CategoryClickListener implements AdapterView.OnItemClickListener {

	final CategoryPickerDialog owner;

	CategoryClickListener(CategoryPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.dismiss();

		ShopCategoryItem item = owner.categories.get(position);
		Intent intent = new Intent();
		if ("1".equals(item.getType())) {
			intent.setClass(owner.context, ShopServeListActivity.class);
			intent.putExtra("key_gc_id", item.getGc_id());
		} else {
			intent.setClass(owner.context, ShopEntityListActivity.class);
			intent.putExtra("key_gc_id", item.getGc_id());
		}
		intent.putExtra("key_list_title", item.getGc_name());
		// Requires owner.context to be an Activity, because of the cast here and before finish().
		intent.putExtra(ShopDetailActivity.KEY_STORE_ID, ((Activity) owner.context).getIntent().getStringExtra(ShopDetailActivity.KEY_STORE_ID));

		owner.context.startActivity(intent);
		((Activity)owner.context).finish();
	}

}
