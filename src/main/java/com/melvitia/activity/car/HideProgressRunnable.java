package com.melvitia.activity.car;

import android.view.View;

/**
 * Posted so the loading view can be hidden later, from the UI thread.
 */
class HideProgressRunnable implements Runnable {
    final CarBrandActivity activity;

    HideProgressRunnable(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.centerText.setVisibility(View.GONE);
    }
}
