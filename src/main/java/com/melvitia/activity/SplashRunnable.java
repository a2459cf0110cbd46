/*
 * Runnable that calls SplashActivity.enterMain when run, so the move to the main screen can be
 * scheduled.
 */
package com.melvitia.activity;

/**
 * 跳转任务
 */
class SplashRunnable implements Runnable {

    final SplashActivity activity;

    SplashRunnable(SplashActivity splashActivity) {
        super();
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.enterMain();
    }
}
