/*
 * Swaps the two tab icons as the main pager changes page. Page 0 shows the pressed home icon, and
 * any other page shows the pressed discover icon.
 */
package com.melvitia.activity;

import android.support.v4.view.ViewPager;

import com.melvitia.R;

/**
 * 首页Pager
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are set on every change so that exactly one shows its pressed drawable. Any
        // page index above 0 highlights the discover tab.
        if (position == 0) {
            activity.mainTab.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.home_press, 0, 0);
            activity.discoverTab.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.discover, 0, 0);
        } else {
            activity.mainTab.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.home, 0, 0);
            activity.discoverTab.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.discover_press, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
