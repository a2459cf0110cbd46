/*
 * Handles a click on the charge screen. If the activity's fragment manager holds a fragment tagged
 * "ChargeMoneyFragment", the R.id.fl_content container is replaced with a new FillMoneyFragment.
 * Otherwise ChargeActivity is finished.
 */
package com.melvitia.activity.person;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.melvitia.R;
import com.melvitia.fragment.person.FillMoneyFragment;

/**
 * <p> com.melvitia.activity.person</p>
 */
class ChargeClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeClickListener(ChargeActivity chargeActivity) {
        activity = chargeActivity;
    }

    @Override
    public void onClick(View v) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag("ChargeMoneyFragment") != null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, new FillMoneyFragment()).commit();
        } else {
            activity.finish();
        }
    }
}
