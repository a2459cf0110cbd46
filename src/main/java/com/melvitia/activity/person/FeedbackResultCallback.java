/*
 * Handles the server's reply to a feedback post. It first dismisses the progress dialog that
 * FeedbackSubmitListener opened, then either closes the feedback activity or shows a failure
 * toast.
 */
package com.melvitia.activity.person;

import com.melvitia.bean.base.StateBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

/**
 * <p> com.melvitia.activity.person</p>
 */
class FeedbackResultCallback extends JsonCallback<StateBean> {
    final FeedbackSubmitListener  listener;

    FeedbackResultCallback(FeedbackSubmitListener feedbackSubmitListener) {
        listener = feedbackSubmitListener;
    }

    @Override
    public void onSuccess(StateBean response) {
        ProgressDialogUtil.dismiss();
        // Only a state of 1 counts as success. A null reply or any other state keeps the screen
        // open.
        if (response != null && response.getState() == 1) {
            ToastUtil.showToast("反馈成功");
            listener.activity.finish();
        } else {
            ToastUtil.showToast("反馈失败");
        }
    }
}
