/*
 * Keeps the two-tab header in step with the pager. When a page is selected, the matching tab text
 * takes the highlight color and shows its underline, while the other tab is greyed and its
 * underline hidden. Page 0 selects tab one; every other position selects tab two.
 */
package com.melvitia.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerFragmentActivity activity;

    PagerPageChangeListener(PagerFragmentActivity pagerFragmentActivity) {
        super();
        activity = pagerFragmentActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // Each branch sets both tabs, so no highlight is left over from the previous page.
            activity.tabOneText.setTextColor(Color.parseColor("#ff9a08"));
            activity.tabTwoText.setTextColor(Color.parseColor("#585858"));
            activity.tabOneLine.setVisibility(View.VISIBLE);
            activity.tabTwoLine.setVisibility(View.INVISIBLE);
        } else {
            activity.tabTwoText.setTextColor(Color.parseColor("#ff9a08"));
            activity.tabOneText.setTextColor(Color.parseColor("#585858"));
            activity.tabTwoLine.setVisibility(View.VISIBLE);
            activity.tabOneLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
