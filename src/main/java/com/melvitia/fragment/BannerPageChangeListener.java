/*
 * Keeps the banner indicator in step with the ad pager by reducing each selected page number
 * modulo the ad count before passing it to the fragment's slide view.
 */
package com.melvitia.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainFragment mainFragment;

    BannerPageChangeListener(MainFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, with 3 ads, selecting page 7 marks ad 1 (7 % 3). adViews must be non-empty
        // when a page is selected, or the modulo throws.
        this.mainFragment.slideView.setPosition(position % this.mainFragment.adViews.size(), 0.0F);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
