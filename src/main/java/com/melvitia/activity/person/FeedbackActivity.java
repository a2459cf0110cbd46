/*
 * Feedback form: initView looks up the content input and hooks the sure button to a
 * FeedbackSubmitListener bound to this activity. contentInput is package-visible, so code in this
 * package can read it.
 */
package com.melvitia.activity.person;

import android.view.View;
import android.widget.EditText;

import app.base.BaseTitleActivity;

import com.melvitia.R;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseTitleActivity {

    EditText contentInput;

    @Override
    protected void initView(View contentView) {
        contentInput = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_sure).setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        getTitleView().setText("意见反馈");
    }

    @Override
    protected void initEvent() {

    }
}
