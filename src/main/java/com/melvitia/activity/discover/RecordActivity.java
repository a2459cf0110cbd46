/*
 * Shows a fixed-layout screen titled for the member's records; it loads no data and binds no views
 * or events, so initView and initEvent are left empty.
 */
package com.melvitia.activity.discover;

import android.view.View;

import com.melvitia.R;

import app.base.BaseTitleActivity;

public class RecordActivity extends BaseTitleActivity {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_record;
    }

    @Override
    protected void initData() {
        getTitleView().setText("我的记录");
    }

    @Override
    protected void initEvent() {

    }
}
