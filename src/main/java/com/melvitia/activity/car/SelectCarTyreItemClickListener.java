/*
 * Routes taps in the tyre-rule list. Position 0 does nothing, the last position opens the tyre
 * picker for a result, and any other position opens the goods listing for that rule. With five
 * rules, 0 is ignored, 4 opens the picker, and 1 to 3 open listings.
 */
package com.melvitia.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.CategoryItemActivity;

class SelectCarTyreItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCarTyreActivity activity;

    SelectCarTyreItemClickListener(SelectCarTyreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        if (i != 0) {
            if (i == activity.tyreRules.size() - 1) {
                Intent intent = new Intent(activity, MoreCarTyreActivity.class);
                // The request code must match the one the activity checks when the result
                // comes back.
                activity.startActivityForResult(intent, SelectCarTyreActivity.changeCarRequest);
            } else {
                Intent intent = new Intent(activity, CategoryItemActivity.class);
                // The chosen rule, a fixed title and a fixed goods id are passed as extras to the
                // listing screen.
                intent.putExtra("key_car_luntai", activity.tyreRules.get(i));
                intent.putExtra("key_list_title", "轮胎");
                intent.putExtra("goods_id", "151");
                activity.startActivity(intent);
            }
        }
    }
}
