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
        FragmentManager supportFragmentManager = activity.j();
        if (supportFragmentManager.findFragmentByTag("ChargeMoneyFragment") != null) {
            supportFragmentManager.a().b(R.id.fl_content, new FillMoneyFragment()).h();
        } else {
            activity.finish();
        }
    }
}
