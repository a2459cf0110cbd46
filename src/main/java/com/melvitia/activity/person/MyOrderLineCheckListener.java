/*
 * Responds when an underline button in the order screen's line group is checked. The button's
 * child index is used to check the status group's button at the same index and to set the
 * ViewPager's current page. This only works if both groups and the pager keep their items in the
 * same order.
 */
package com.melvitia.activity.person;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * <p> com.melvitia.activity.person</p>
 */
class MyOrderLineCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyOrderActivity activity;

    MyOrderLineCheckListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 获取当前点击项在父View下子View的下标
        int index = group.indexOfChild(group.findViewById(checkedId));
        // 上面的CompoundButtons也要联动
        ((RadioButton) activity.statusGroup.getChildAt(index)).setChecked(true);
        // 设置pageView的当前页卡
        activity.viewPager.setCurrentItem(index);
    }
}
