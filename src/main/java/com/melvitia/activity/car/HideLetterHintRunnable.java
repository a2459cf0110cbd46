package com.melvitia.activity.car;

import android.view.View;

/**
 * Posted so the index letter hint can be hidden later, from the UI thread.
 */
class HideLetterHintRunnable implements Runnable {
    final CarBrandActivity activity;

    HideLetterHintRunnable(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // GONE, unlike INVISIBLE, also frees the space the hint takes in the layout.
        activity.centerText.setVisibility(View.GONE);
    }
}
