/*
 * Drives the register screen's one-second verification-code countdown. Each countdownMessage
 * decrements the fragment's countdownSeconds, shows the remaining seconds on tvCode and posts
 * itself again a second later, until the count reaches zero and the button is reset.
 */
package com.melvitia.fragment;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final RegisterFragment registerFragment;

    CountdownHandler(RegisterFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == RegisterFragment.countdownMessage) {
            this.registerFragment.countdownSeconds --;
            // Starting from 60, the 60th tick brings the count to 0. It then restores 60 for the
            // next request, puts back the button text and makes tvCode clickable again.
            if (this.registerFragment.countdownSeconds > 0) {
                this.registerFragment.tvCode.setText("剩余" + this.registerFragment.countdownSeconds + "秒");
                this.sendEmptyMessageDelayed(RegisterFragment.countdownMessage, 1000);
            } else {
                this.registerFragment.countdownSeconds = 60;
                this.registerFragment.tvCode.setText("获取验证码");
                this.registerFragment.tvCode.setClickable(true);
            }
        }

    }
}
