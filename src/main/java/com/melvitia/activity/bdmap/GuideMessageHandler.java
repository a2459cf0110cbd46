/*
 * Runs BDGuideActivity's layer and end-point messages on the looper it is given. The show code
 * calls the activity's showStartLayer, and the hide code switches the custom layer off. The reset
 * code reads the end node from the activity's intent and hands it to the guide manager. Other
 * codes are ignored.
 */
package com.melvitia.activity.bdmap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

class GuideMessageHandler extends Handler {

    final BDGuideActivity activity;

    GuideMessageHandler(BDGuideActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1: 显示自定义图层, 2: 隐藏自定义图层, 3: 重设终点
        if (msg.what == BDGuideActivity.MSG_SHOW_LAYER) {
            activity.showStartLayer();
        } else if (msg.what == BDGuideActivity.MSG_HIDE_LAYER) {
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        } else if (msg.what == BDGuideActivity.MSG_RESET_END) {
            // The end node is read from the intent when the message arrives, so it is whatever
            // EXTRA_END_NODE holds then, or null if the extra is absent.
            BNRoutePlanNode endNode = (BNRoutePlanNode) activity.getIntent().getSerializableExtra(
                    BDGuideActivity.EXTRA_END_NODE);
            BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                    endNode);
        }
    }
}
