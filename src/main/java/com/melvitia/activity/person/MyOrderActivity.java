/*
 * Orders screen with four pages (all, unpaid, unserved, uncommented) kept in step with two
 * RadioGroups: one holds the status tabs and one the underline indicators. An optional int extra,
 * KEY_CURRENT_PAGE, picks the starting page. The listeners for page swipes and tab checks are
 * attached in afterInit.
 */
package com.melvitia.activity.person;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.base.BaseLeftActivity;

import com.melvitia.R;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.fragment.goods.OrderAllFragment;
import com.melvitia.fragment.goods.OrderUnCommentFragment;
import com.melvitia.fragment.goods.OrderUnPayFragment;
import com.melvitia.fragment.goods.OrderUnServeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseLeftActivity {

    /**
     * Intent extra key for the starting page index (0 to 3); when it is absent, 0 is used.
     */
    public static final String KEY_CURRENT_PAGE = "key_current_page";

    ViewPager viewPager;
    RadioGroup statusGroup;
    RadioGroup lineGroup;
    /**
     * Index i in this list also matches child i of statusGroup and lineGroup, and the code casts
     * those children to RadioButton.
     */
    List<BaseFragment> fragments;

    private OrderPagerAdapter pagerAdapter;

    /**
     * Created during field initialization on the thread that builds the activity, so posted
     * runnables run on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView(View contentView) {
        viewPager = (ViewPager) findViewById(R.id.vp_order);
        statusGroup = (RadioGroup) findViewById(R.id.rg_order);
        lineGroup = (RadioGroup) findViewById(R.id.rg_line);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        getTitleView().setText("我的订单");
    }

    @Override
    protected void initEvent() {
        fragments = new ArrayList<>();

        fragments.add(new OrderAllFragment());
        fragments.add(new OrderUnPayFragment());
        fragments.add(new OrderUnServeFragment());
        fragments.add(new OrderUnCommentFragment());

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        int currentPage = getIntent().getIntExtra(KEY_CURRENT_PAGE, 0);

        // Page 0 is the pager's default, so only a nonzero page needs selecting. For example, 2
        // shows OrderUnServeFragment, checks the third button in both groups, and 200 ms later
        // posts a FragmentVisibleRunnable for page 2.
        if (currentPage > 0) {
            viewPager.setCurrentItem(currentPage);
            ((RadioButton) statusGroup.getChildAt(currentPage)).setChecked(true);
            ((RadioButton) lineGroup.getChildAt(currentPage)).setChecked(true);
            // 延迟运行
            handler.postDelayed(new FragmentVisibleRunnable(this, currentPage), 200);
        }
    }

    @Override
    protected void afterInit() {
        viewPager.setOnPageChangeListener(new MyOrderPageChangeListener(this));

        statusGroup.setOnCheckedChangeListener(new MyOrderTabCheckListener(this));
        lineGroup.setOnCheckedChangeListener(new MyOrderLineCheckListener(this));
    }

    private final class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is still null, that is, before initEvent builds the list.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
