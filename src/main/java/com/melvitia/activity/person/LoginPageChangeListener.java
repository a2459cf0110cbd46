/*
 * Keeps the login screen's two tab labels in step with its ViewPager. When a page is selected, the
 * triangle drawable moves under the tab for that page, and the other tab's drawable is cleared.
 */
package com.melvitia.activity.person;

import android.support.v4.view.ViewPager;

import com.melvitia.R;

/**
 * <p> com.melvitia.activity.person</p>
 * <p> PageView改变监听接口实现类</p>
 */
class LoginPageChangeListener implements ViewPager.OnPageChangeListener {

    final LoginActivity activity;

    LoginPageChangeListener(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the login page, and any other position is treated as the register page. A
        // third page would therefore also highlight the register tab.
        if (position == 0) {
            // 登录页卡
            activity.loginTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.icon_login_triangle);
            // Zero for every side removes the indicator drawable from the register tab.
            activity.registerTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {// 注册页卡
            activity.loginTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            activity.registerTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.icon_login_triangle);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
