/*
 * Records screen. It gives PagerFragmentActivity a consumption-record fragment and then a
 * browsing-record fragment, and sets the title and the tab labels in the same order.
 */
package com.melvitia.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvitia.activity.PagerFragmentActivity;
import com.melvitia.fragment.person.BrowseFragment;
import com.melvitia.fragment.person.ConsumeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的记录
 */
public class RecordActivity extends PagerFragmentActivity implements View.OnClickListener {

    @Override
    protected List<Fragment> createFragments() {
        // A new list with fresh fragment instances is built on each call.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ConsumeFragment());
        fragments.add(new BrowseFragment());
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的记录");

        setTabOneText("消费记录");
        setTabTwoText("浏览记录");
    }
}
