/*
 * Shows, inside one ViewPager, either a four-image guide or a single loading image. The guide
 * appears when the KEY_FIRST_TIME preference is true or unset. The guide's last image gets
 * SplashClickListener, while the loading path posts SplashRunnable on handler after 200 ms.
 * enterMain clears the first-time flag, starts MainActivity and finishes this screen.
 */
package com.melvitia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvitia.AppConfig;
import com.melvitia.R;

import app.pager.ViewPagerAdapter;
import app.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

  private List<View> pages;

  private ViewPager viewPager;
  private Handler handler = new Handler();
  private PagerAdapter adapter;

  /**
   * 初始化引导页面
   */
  private void initPages() {
    pages = new ArrayList<View>();

    // 填充ViewPager的数据适配器
    ImageView page1 = new ImageView(this);
    // One LayoutParams object is shared by all four pages; each page fills the pager and is
    // stretched with FIT_XY.
    ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    page1.setLayoutParams(matchParams);
    page1.setScaleType(ImageView.ScaleType.FIT_XY);
    page1.setImageResource(R.drawable.icon_splash_01);
    pages.add(page1);

    ImageView page2 = new ImageView(this);
    page2.setLayoutParams(matchParams);
    page2.setScaleType(ImageView.ScaleType.FIT_XY);
    page2.setImageResource(R.drawable.icon_splash_02);

    pages.add(page2);


    ImageView page3 = new ImageView(this);
    page3.setLayoutParams(matchParams);
    page3.setScaleType(ImageView.ScaleType.FIT_XY);
    page3.setImageResource(R.drawable.icon_splash_03);
    pages.add(page3);



    ImageView page4 = new ImageView(this);
    page4.setLayoutParams(matchParams);
    page4.setScaleType(ImageView.ScaleType.FIT_XY);
    page4.setImageResource(R.drawable.icon_splash_04);
    // Only the last guide page reacts to clicks.
    page4.setOnClickListener(new SplashClickListener(this));
    pages.add(page4);

    adapter = new ViewPagerAdapter(pages);
    viewPager.setAdapter(adapter);
  }

  final void enterMain() {
    // Writing false makes later launches take the loading-image path in onCreate.
    PrefsUtil.putBoolean(AppConfig.KEY_FIRST_TIME, false);
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private void initView() {
    viewPager = (ViewPager) findViewById(R.id.vp_logo);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    initView();
    // With a default of true, a missing preference counts as a first launch.
    if (PrefsUtil.getBoolean(AppConfig.KEY_FIRST_TIME, true)) {
      initPages();
    } else {
      pages = new ArrayList<View>();
      ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      ImageView page1 = new ImageView(this);
      page1.setLayoutParams(matchParams);
      page1.setScaleType(ImageView.ScaleType.FIT_XY);
      page1.setImageResource(R.drawable.icon_splash_loading);
      pages.add(page1);

      adapter = new ViewPagerAdapter(pages);
      viewPager.setAdapter(adapter);
      // The Handler is created with this activity on the main thread, so the runnable runs there
      // after 200 ms.
      handler.postDelayed(new SplashRunnable(this), 200);
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
