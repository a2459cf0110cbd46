/*
 * Handles the send-code response. On success (getSuccess() == 1) it starts the fragment's
 * countdown by sending the first countdownMessage, makes the code button unclickable until
 * CountdownHandler re-enables it at zero, and moves focus to the code field.
 */
package com.melvitia.fragment;

import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class SendCodeCallback extends JsonCallback<LoginBean> {

    final RegisterFragment registerFragment;

    SendCodeCallback(RegisterFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void onSuccess(LoginBean data) {
        ProgressDialogUtil.dismiss();
        if (data == null) {
            ToastUtil.showToast("获取验证码失败,请检查网络后重试");
        } else if (data.getSuccess() == 1) {
            // onDestroy drops the handler: a screen left before the answer counts down nothing.
            if (this.registerFragment.countdownHandler != null) {
                // Sending the first message with no delay changes the button text at once, for
                // example to 59 seconds. Later ticks come from the handler's own one-second
                // delays.
                this.registerFragment.countdownHandler.sendEmptyMessage(RegisterFragment.countdownMessage);
            }
            this.registerFragment.tvCode.setClickable(false);
            ToastUtil.showToast("验证码已经发送出去");
            this.registerFragment.etCode.requestFocus();
        } else {
            ToastUtil.showToast(data.getMsg());
        }
    }
}
