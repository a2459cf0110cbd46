/*
 * Reports the navigation SDK's init outcome back to BDLocationActivity. Success applies
 * configureNaviSettings and failure shows a toast, while the auth result and the init start are
 * ignored.
 */
package com.melvitia.activity.bdmap;

import com.baidu.navisdk.adapter.BaiduNaviManager;

import app.util.ToastUtil;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {

    final BDLocationActivity activity;

    NaviInitCallback(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(int status, String msg) {

    }

    @Override
    public void initStart() {

    }

    @Override
    public void initSuccess() {
        activity.configureNaviSettings();// 导航设置
    }

    @Override
    public void initFailed() {
        ToastUtil.showToast("导航引擎初始化失败");
    }

}
