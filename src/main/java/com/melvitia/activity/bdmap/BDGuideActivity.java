/*
 * Hosts the navigation SDK's turn-by-turn guidance view and forwards the activity lifecycle to it.
 * onCreate builds a main-looper GuideMessageHandler, asks the SDK for the common module with
 * GuideNavigationListener, shows the module's view and reads the start node from the intent. Every
 * resume posts MSG_SHOW_LAYER, which the handler turns into showStartLayer about 2 s later. When
 * guidance ends, the listener finishes the activity.
 */
package com.melvitia.activity.bdmap;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.baidu.vi.VDeviceAPI;
import com.melvitia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航阶段引导页面
 */
public class BDGuideActivity extends Activity {

    // 消息类型
    static final int MSG_SHOW_LAYER = 1;
    /**
     * Like MSG_SHOW_LAYER, these codes are matched against msg.what in GuideMessageHandler. In
     * this class only MSG_SHOW_LAYER is sent.
     */
    static final int MSG_HIDE_LAYER = 2;
    static final int MSG_RESET_END = 3;

    /**
     * Set from the intent at the end of onCreate and read by showStartLayer to place the custom
     * icon.
     */
    private BNRoutePlanNode startNode = null;

    private BaiduNaviCommonModule naviModule = null;

    private Handler handler = null;

    /**
     * Intent key for the Serializable start node that BDLocationActivity's route callback puts in.
     * EXTRA_END_NODE likewise carries the end node, which is read back on MSG_RESET_END.
     */
    public static final String EXTRA_START_NODE = "startNode";

    public static final String EXTRA_END_NODE = "endNode";

    private BNRouteGuideManager.OnNavigationListener navigationListener = new GuideNavigationListener(
            this);

    /**
     * 显示自定义图层
     */
    final void showStartLayer() {
        // 使用了自定义 图标
        List<BNRouteGuideManager.CustomizedLayerItem> customList = new ArrayList<>();
        // With no start node the item list is not set, but the layer is still switched on below.
        if (startNode != null) {
            customList.add(new BNRouteGuideManager.CustomizedLayerItem(startNode.getLongitude(),
                    startNode.getLatitude(), startNode.getCoordinateType(),
                    getResources().getDrawable(R.drawable.logo),
                    1));

            BNRouteGuideManager.getInstance().setCustomizedLayerItems(
                    customList);
        }

        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    /**
     * Created at most once and bound to the main looper, so its messages run on the UI thread.
     */
    private void initHandler() {
        if (handler == null) {
            handler = new GuideMessageHandler(this, getMainLooper());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back is handed to the module. Without a module,
        // back does nothing.
        if (naviModule != null) {
            naviModule.onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (naviModule != null) {
            naviModule.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        // 获取诱导页面的View，并设置为 ContentView。
        naviModule = NaviModuleFactory.getNaviModuleManager()
                .getNaviCommonModule(0, this,
                        5, navigationListener);
        View view = null;
        if (naviModule != null) {
            naviModule.onCreate();
            view = naviModule.getView();
        }

        if (view != null) {
            // If the module gives no view, no content view is set.
            setContentView(view);
        }
        startNode = (BNRoutePlanNode) getIntent().getSerializableExtra(
                EXTRA_START_NODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (naviModule != null) {
            naviModule.onDestroy();
        }
        // Unsets VDeviceAPI's network change callback after the module is torn down.
        VDeviceAPI.unsetNetworkChangedCallback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (naviModule != null) {
            naviModule.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (naviModule != null) {
            naviModule.onResume();
        }

        // 设置在 SDK 诱导页面上自定义 layer
        if (handler != null) {
            // The layer is shown 2 s after the page resumes.
            handler.sendEmptyMessageDelayed(MSG_SHOW_LAYER, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (naviModule != null) {
            naviModule.onStop();
        }
    }
}
