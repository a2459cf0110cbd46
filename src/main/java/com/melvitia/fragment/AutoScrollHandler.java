/*
 * Drives the home banner's auto-scroll: each autoScrollMessage moves MainFragment's adPager one
 * page forward and posts the same message again after 3000 ms, so one chain keeps running until
 * MainFragment.onPause removes it.
 */
package com.melvitia.fragment;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final MainFragment fragment;

    AutoScrollHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MainFragment.autoScrollMessage:
                int item = fragment.adPager.getCurrentItem()
                        + 1;
                fragment.adPager.setCurrentItem(item);
                fragment.autoScrollHandler.sendEmptyMessageDelayed(MainFragment.autoScrollMessage,
                        3000);
                break;
            default:
                break;
        }
    }
}
