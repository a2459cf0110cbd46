/*
 * Routes a tap on a featured entry to a screen chosen by the entry's type, passing along the
 * entry's name and data.
 */
package com.melvitia.activity.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.AllCategoryActivity;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.HomeServeActivity;
import com.melvitia.bean.discover.Achieve;

class AchieveItemClickListener implements AdapterView.OnItemClickListener {

    final AchieveActivity activity;

    AchieveItemClickListener(AchieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Achieve.JingxuanEntity jingxuanEntity = activity.jingxuanList.get(position);
        // Entries with an empty or null name are ignored entirely, so no screen opens for them.
        if (!TextUtils.isEmpty(jingxuanEntity.getName())) {
            switch (jingxuanEntity.getType()) {
                // Types 1 and 2 pass the same two extras, the name as list title and the data
                // under goods_id, and differ only in the target screen.
                case 1:
                    // The intent declared here stays in scope for the whole switch block, so the
                    // later cases assign to it.
                    Intent intent = new Intent(activity, HomeServeActivity.class);
                    intent.putExtra("key_list_title", jingxuanEntity.getName());
                    intent.putExtra("goods_id", jingxuanEntity.getData());
                    activity.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(activity, CategoryItemActivity.class);
                    intent.putExtra("key_list_title", jingxuanEntity.getName());
                    intent.putExtra("goods_id", jingxuanEntity.getData());
                    activity.startActivity(intent);
                    break;
                // Any other type opens the full category screen with no extras at all.
                default:
                    intent = new Intent(activity, AllCategoryActivity.class);
                    activity.startActivity(intent);
                    break;
            }
        }
    }
}
