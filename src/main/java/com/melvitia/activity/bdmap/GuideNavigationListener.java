/*
 * Receives guidance events for BDGuideActivity. The end of guidance finishes the activity, and an
 * action of type 0 shows an arrival toast, while other action types are ignored.
 */
package com.melvitia.activity.bdmap;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

import app.util.ToastUtil;

class GuideNavigationListener implements BNRouteGuideManager.OnNavigationListener {

    final BDGuideActivity activity;

    GuideNavigationListener(BDGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNaviGuideEnd() {
        activity.finish();
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2,
                                  Object obj) {
        if (actionType == 0) {
            ToastUtil.showToast("导航到达目的地！");
        }
    }
}
