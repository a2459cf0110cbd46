/*
 * Deferred task that calls setUserVisibleHint(true) on the MyOrderActivity fragment at a fixed
 * index. The index must still be valid in the activity's fragment list when the task runs.
 */
package com.melvitia.activity.person;

import com.melvitia.fragment.BaseFragment;

/**
 * <p> com.melvitia.activity.person</p>
 */
class FragmentVisibleRunnable implements Runnable {
    final MyOrderActivity activity;
    final int index;

    FragmentVisibleRunnable(MyOrderActivity myOrderActivity, int position) {
        activity = myOrderActivity;
        index = position;
    }

    @Override
    public void run() {
        // 手动设置对用户可见
        BaseFragment fragment = activity.fragments.get(index);
        fragment.setUserVisibleHint(true);
    }
}
