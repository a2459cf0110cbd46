/*
 * Handler that counts down the owning dialog's code button once per second. It shows the seconds
 * left, then restores the button's text and makes it clickable again when the count reaches zero.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final ForgetPasswordDialog owner;

	CountdownHandler(ForgetPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == ForgetPasswordDialog.MSG_COUNTDOWN) {
			// Decrements before displaying: from 60, the first tick shows 59 and the 59th tick
			// reaches 0.
			owner.countdown--;

			if (owner.countdown > 0) {
				owner.codeButton.setText("剩余" + owner.countdown + "秒");
				sendEmptyMessageDelayed(ForgetPasswordDialog.MSG_COUNTDOWN, 1000);
			} else {
				// Restores the starting value so the next request counts down from 60 again.
				owner.countdown = 60;
				owner.codeButton.setText("获取验证码");
				owner.codeButton.setClickable(true);
			}
		}
	}
}
