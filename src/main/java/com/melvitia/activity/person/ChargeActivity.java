/*
 * Charge screen that hosts FillMoneyFragment in fl_content. initEvent installs that fragment, and
 * the back key swaps it back in when a fragment tagged "ChargeMoneyFragment" is present, instead
 * of leaving the activity.
 */
package com.melvitia.activity.person;

import android.support.v4.app.FragmentManager;
import android.view.View;

import app.base.BaseLeftActivity;

import com.melvitia.R;
import com.melvitia.fragment.person.FillMoneyFragment;

/**
 * 充值
 */
public class ChargeActivity extends BaseLeftActivity {

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initData() {
        getTitleView().setText("充值");
        getTitleView().setOnClickListener(new ChargeClickListener(this));
    }

    @Override
    protected void initEvent() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new FillMoneyFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // findFragmentByTag only matches a fragment that was added with that tag elsewhere. The
        // FillMoneyFragment added here has no tag, so pressing back from it exits normally.
        if (fm.findFragmentByTag("ChargeMoneyFragment") != null) {
            fm.beginTransaction().replace(R.id.fl_content, new FillMoneyFragment()).commit();
        } else {
            super.onBackPressed();
        }
    }
}
