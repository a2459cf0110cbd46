/*
 * Login and register screen. A ViewPager holds LoginFragment at page 0 and RegisterFragment at
 * page 1, and the user moves between them by tapping the two tab texts or by swiping. A
 * LoginPageChangeListener bound to this activity is told of page changes, and the back icon just
 * finishes the activity.
 */
package com.melvitia.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.fragment.LoginFragment;
import com.melvitia.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录、注册
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener {

    TextView loginTab;
    TextView registerTab;
    private ViewPager viewPager;

    private List<Fragment> fragments;

    private LoginPagerAdapter pagerAdapter;

    /**
     * The fragment list is built once here and served by LoginPagerAdapter. The adapter reads it
     * by position, so the list order fixes the page numbers.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());

        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        // setOnPageChangeListener replaces any earlier listener rather than adding a second one.
        viewPager.setOnPageChangeListener(new LoginPageChangeListener(this));
    }

    private void initViews() {
        loginTab = (TextView) findViewById(R.id.tv_login);
        loginTab.setOnClickListener(this);
        registerTab = (TextView) findViewById(R.id.tv_register);
        registerTab.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.vp_login);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Page indexes follow the fragment order set in initPager: 0 is login and 1 is
                // register.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_register:
                viewPager.setCurrentItem(1);
                break;

            case R.id.iv_back: // 返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        // Must run after initViews, because initPager sets the adapter on viewPager, which stays
        // null until initViews looks it up.
        initPager();
    }

    /**
     * FragmentPagerAdapter keeps each fragment in the FragmentManager once it is created, so
     * getItem is called only for a page that has not been built yet.
     */
    private final class LoginPagerAdapter extends FragmentPagerAdapter {

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
