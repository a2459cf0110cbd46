package com.melvitia.activity.discover;

import android.view.View;

import com.melvitia.R;

import app.base.BaseTitleActivity;

/**
 * Shows only the title "我的提醒" (My Reminders) over the empty discover page, like RecordActivity.
 */
public class RemindActivity extends BaseTitleActivity {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        // Shares the record screen's layout, so changing activity_discover_record also changes
        // this screen.
        return R.layout.activity_discover_record;
    }

    @Override
    protected void initData() {
        getTitleView().setText("我的提醒");
    }

    @Override
    protected void initEvent() {

    }
}
