/*
 * Opens CategoryItemActivity for a tapped category row, reading the title text and the id kept as
 * the title view's tag from the row's CategoryAdapter view holder.
 */
package com.melvitia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.CategoryAdapter;

class AllCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final AllCategoryActivity activity;

    AllCategoryItemClickListener(AllCategoryActivity allCategoryActivity) {
        super();
        activity = allCategoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) convertView.getTag();
        // Rows without a view holder tag are ignored.
        if (holder != null) {
            Intent intent = new Intent(activity, CategoryItemActivity.class);
            intent.putExtra("key_list_title", holder.getTitleView().getText().toString());
            // String.valueOf turns a null tag into the text "null" instead of throwing.
            intent.putExtra("goods_id", String.valueOf(holder.getTitleView().getTag()));
            activity.startActivity(intent);
        }
    }
}
