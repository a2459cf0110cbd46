/*
 * Base screen that shows subclass-supplied fragments in a ViewPager under a two-tab header with a
 * back button. onCreate binds the views, asks the subclass for its fragments through
 * createFragments and only then attaches the adapter, which reads the fragments field on demand.
 * Tab clicks move the pager to page 0 or 1, and PagerPageChangeListener recolors the tabs and
 * underlines as pages change.
 */
package com.melvitia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melvitia.R;

import java.util.List;

/**
 * 滑动Fragment界面
 */
public abstract class PagerFragmentActivity extends FragmentActivity implements View.OnClickListener {

    private TextView centerTitleText;
    private TextView titleText;
    /**
     * Package-private so PagerPageChangeListener can recolor the tabs and switch the underlines.
     */
    TextView tabOneText, tabTwoText;
    View tabOneLine, tabTwoLine;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_fragment);
        initViews();
        // Must run after initViews and before setupViewPager. The adapter's getCount reads this
        // list and counts a null list as zero pages.
        fragments = createFragments();
        setupViewPager();
    }

    private void initViews() {
        centerTitleText = (TextView) findViewById(R.id.tv_middle);
        titleText = (TextView) findViewById(R.id.tv_back);
        titleText.setOnClickListener(this);
        tabOneText = (TextView) findViewById(R.id.tv_one);
        tabOneText.setOnClickListener(this);
        tabTwoText = (TextView) findViewById(R.id.tv_two);
        tabTwoText.setOnClickListener(this);
        // 下划线
        tabOneLine = findViewById(R.id.view_one);
        tabTwoLine = findViewById(R.id.view_two);
        // Only tab one starts underlined, matching page 0, which the pager shows first.
        tabTwoLine.setVisibility(View.INVISIBLE);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void setupViewPager() {
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
    }

    /**
     * Overloads Activity.setTitle with a String version that writes into the back-button text
     * view, not the centered title.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setCenterTitle(String title) {
        // Clears the back-button text so the title appears only in the center.
        titleText.setText("");
        centerTitleText.setVisibility(View.VISIBLE);
        centerTitleText.setText(title);
    }

    public void setTabOneText(String tabOneText) {
        this.tabOneText.setText(tabOneText);
    }

    public void setTabTwoText(String tabTwoText) {
        this.tabTwoText.setText(tabTwoText);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 返回操作
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_two:
                // Only two tabs exist, so pages past index 1 can be reached only by swiping.
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 创建Fragment
     *
     * @return Fragment集合
     */
    protected abstract List<Fragment> createFragments();

    private final class PagerFragmentAdapter extends FragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
