/*
 * Handles the achieve-page response: it closes the progress dialog and unwraps the common bean,
 * then either binds the result to the activity or forwards to login.
 */
package com.melvitia.activity.discover;

import com.melvitia.bean.base.CommonBean;
import com.melvitia.bean.discover.Achieve;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

class AchieveCallback extends JsonCallback<CommonBean<Achieve>> {

    final AchieveActivity activity;

    AchieveCallback(AchieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonBean<Achieve> response) {
        ProgressDialogUtil.dismiss();
        // A null unwrap result takes the else branch and sends the user to login instead of
        // binding anything.
        Achieve achieve = ResponseUtil.unwrapCommonBean(response);
        if (achieve != null) {
            activity.bindAchieve(achieve);
        } else {
            IntentForwarder.forwardToLogin();
        }
    }
}
