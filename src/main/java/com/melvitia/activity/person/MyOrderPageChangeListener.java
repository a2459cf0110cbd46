/*
 * When the order ViewPager selects a page, checks the button at the same index in both the status
 * group and the line group. Each group needs at least as many children as there are pages, because
 * getChildAt returns null past the end.
 */
package com.melvitia.activity.person;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * <p> com.melvitia.activity.person</p>
 */
class MyOrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyOrderActivity activity;

    MyOrderPageChangeListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 让radioButton也联动起来
        ((RadioButton) activity.statusGroup.getChildAt(position)).setChecked(true);
        ((RadioButton) activity.lineGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
