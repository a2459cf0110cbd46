/*
 * Opens the category listing for a tapped care-service item, passing its name and category id; the
 * click position indexes careServeItems directly, with no header offset.
 */
package com.melvitia.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.melvitia.bean.car.CareServeItem;

import app.util.IntentForwarder;

class MoreCareItemClickListener implements AdapterView.OnItemClickListener {
    final MoreCareActivity activity;

    MoreCareItemClickListener(MoreCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(
            AdapterView<?> adapterView,
            View view, int i, long l) {
        final CareServeItem item = activity.careServeItems.get(i);
        IntentForwarder.forwardCategoryItem(activity, item.getName(), item.getCate_id());
    }
}
