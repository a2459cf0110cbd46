/*
 * Returns the tapped brand attribute to the calling activity as a RESULT_OK extra and closes the
 * picker; taps before the list has loaded do nothing.
 */
package com.melvitia.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypeActivity activity;

    CarTypeItemClickListener(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        if (activity.brandTypes != null) {
            // The click position is used as-is to index brandTypes, with no header offset.
            Intent intent = new Intent();
            // The "brand_type" key must match what the caller reads.
            intent.putExtra("brand_type", activity.brandTypes.get(i));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
