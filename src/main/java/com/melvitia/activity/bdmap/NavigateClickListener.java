/*
 * Forwards a navigate button press to BDLocationActivity.startNavigation, which checks both nodes
 * before launching route planning.
 */
package com.melvitia.activity.bdmap;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {

    final BDLocationActivity activity;

    NavigateClickListener(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startNavigation();
    }

}
