/*
 * Closes the progress dialog opened by the violation query and logs the raw response text without
 * updating the screen.
 */
package com.melvitia.activity.discover;

import app.callback.TextCallback;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;

class ShakeResultCallback extends TextCallback {

    final ShakeOneShakeActivity activity;

    ShakeResultCallback(ShakeOneShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        ProgressDialogUtil.dismiss();
        LogUtil.print("result:" + text);
    }
}
