/*
 * Responds to a check in the order status tabs. The tab's child index is copied to the line group
 * and sent to the ViewPager.
 */
package com.melvitia.activity.person;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * <p> com.melvitia.activity.person</p>
 * <p> 选项卡点击监听实现类</p>
 */
class MyOrderTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyOrderActivity activity;

    MyOrderTabCheckListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    /**
     * The resulting line-group check and page change only re-check buttons that are already
     * checked, so the three listeners stop after one round.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 获取当前点击项在父View下子View的下标
        int index = group.indexOfChild(group.findViewById(checkedId));
        // 横线也动起来
        ((RadioButton) activity.lineGroup.getChildAt(index)).setChecked(true);
        // 设置pageView的当前页卡
        activity.viewPager.setCurrentItem(index);
    }
}
