/*
 * Hosts the two main tabs in a ViewPager, sends a login request at start-up, starts voice input
 * from a button, and opens the shake screen when the accelerometer reports a strong jolt.
 * initPager fills the fragments list, MainPagerAdapter reads it, and its order fixes the tab
 * indexes used in onClick: 0 is MainFragment and 1 is DiscoverFragment. The accelerometer listener
 * is registered in onCreate and removed in onDestroy. The resumed flag, set in onResume and
 * cleared in onPause, stops shakes from acting while the activity is not in the foreground.
 */
package com.melvitia.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitia.R;
import com.melvitia.activity.discover.ShakeOneShakeActivity;
import com.melvitia.fragment.MainFragment;
import com.melvitia.fragment.discover.DiscoverFragment;

import app.dialog.VoiceInputHelper;
import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements
    SensorEventListener, View.OnClickListener {

  /**
   * onActivityResult handles a result only when it carries this request code together with
   * RESULT_OK.
   */
  public static final int REQUEST_CODE_SPEECH = 0x1101;

  private ViewPager viewPager;

  private List<Fragment> fragments;
  TextView mainTab;
  TextView discoverTab;
  private SensorManager sensorManager;

  private Vibrator vibrator;

  /**
   * True between onResume and onPause; onSensorChanged acts on a shake only while it is set.
   */
  private boolean resumed;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);

    // initView must run before initPager, because initPager sets the adapter on the viewPager
    // found in initView.
    initView();
    initPager();
    // 登录
    login();
    // 摇一摇
    initSensor();
  }

  private void initSensor() {
    // 获取传感器管理对象
    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // 获取系统震动服务
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

    // At the normal delay rate, events reach onSensorChanged until onDestroy unregisters this
    // listener.
    sensorManager.registerListener(this,
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_NORMAL);
  }

  private void login() {
    HttpClient.request("https://www.shop.example/shop/index.php?act=index&op=login", new LoginCallback(this));
  }

  private void initView() {
    mainTab = (TextView) findViewById(R.id.tv_main);
    // 选中主页Tab
    mainTab.setCompoundDrawablesWithIntrinsicBounds(0,
        R.drawable.home_press, 0, 0);
    mainTab.setOnClickListener(this);
    discoverTab = (TextView) findViewById(R.id.tv_discover);
    discoverTab.setOnClickListener(this);
    // 语音按钮
    findViewById(R.id.iv_voice).setOnClickListener(this);
    viewPager = (ViewPager) findViewById(R.id.view_pager);
  }

  private void initPager() {
    // 页卡对象集合
    fragments = new ArrayList<Fragment>();
    // 主页Fragment
    fragments.add(new MainFragment());
    // 发现Fragment
    fragments.add(new DiscoverFragment());

    // 页卡适配器
    MainPagerAdapter pagerAdapter = new MainPagerAdapter(
        getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
  }

  private final class MainPagerAdapter extends
      FragmentPagerAdapter {

    public MainPagerAdapter(
        FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      // Returns 0 while fragments is still null.
      return fragments == null ? 0 : fragments.size();
    }

  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_main:// 主页Tab
      viewPager.setCurrentItem(0);
      break;

    case R.id.tv_discover:
      viewPager.setCurrentItem(1);
      break;

    case R.id.iv_voice:
      startVoice();
      break;
    }
  }

  private void startVoice() {
    VoiceInputHelper.startRecognition(this, new VoiceResultListener(this));
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering before the references are dropped stops sensor callbacks from reaching a
    // destroyed activity.
    sensorManager.unregisterListener(this);
    sensorManager = null;
    vibrator = null;
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    int sensorType = event.sensor.getType();
    // 传感器的值
    float[] values = event.values;
    // Readings include gravity, about 9.8 on the downward axis at rest, so a value above 20 on any
    // one axis needs a sharp movement. For example, (3, 25, 9) passes on the second axis, while
    // (9.8, 0, 0) does not.
    if (sensorType == Sensor.TYPE_ACCELEROMETER) {
      // 振动阈值为20
      if ((Math.abs(values[0]) > 20 || Math.abs(values[1]) > 20 || Math
          .abs(values[2]) > 20) && resumed) {
        // 震动一下提示摇一摇
        vibrator.vibrate(500);
        // 启动摇一摇
        startActivity(new Intent(this, ShakeOneShakeActivity.class));
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Joins all recognized strings with no separator and shows them in one long toast; for results
    // "a b" and "c" the toast reads "a bc".
    if (requestCode == REQUEST_CODE_SPEECH && resultCode == RESULT_OK) {
      ArrayList<String> result = data
          .getStringArrayListExtra("android.speech.extra.RESULTS");
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < result.size(); i++) {
        sb.append(result.get(i));
      }
      Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
