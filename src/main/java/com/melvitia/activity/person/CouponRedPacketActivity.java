/*
 * Coupon and red-packet screen. It gives PagerFragmentActivity a coupon fragment and a red-packet
 * fragment, then sets the title and the two tab labels in that order.
 */
package com.melvitia.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvitia.activity.PagerFragmentActivity;
import com.melvitia.fragment.person.CouponFragment;
import com.melvitia.fragment.person.RedPacketFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券/红包
 */
public class CouponRedPacketActivity extends PagerFragmentActivity implements View.OnClickListener {

    @Override
    protected List<Fragment> createFragments() {
        // A new list with new fragment instances is built on each call.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CouponFragment());
        fragments.add(new RedPacketFragment());
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("优惠券/红包");
        setTabOneText("优惠券");
        setTabTwoText("红包");
    }
}
