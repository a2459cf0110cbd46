/*
 * Sends the splash screen straight to the main screen through enterMain when its view is clicked.
 */
package com.melvitia.activity;

import android.view.View;

class SplashClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SplashClickListener(SplashActivity splashActivity) {
        super();
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.enterMain();
    }
}
