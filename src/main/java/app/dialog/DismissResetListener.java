/*
 * On dismiss, clears the forgot-password inputs, resets the countdown and code button, drops
 * pending ticks, then reports the dialog's mode to its callback.
 */
package app.dialog;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {
	final ForgetPasswordDialog owner;

	DismissResetListener(ForgetPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.phoneInput.setText("");
		owner.codeInput.setText("");
		owner.passwordInput.setText("");
		owner.countdown = 60;
		owner.codeButton.setText("获取验证码");
		owner.codeButton.setClickable(true);
		owner.handler.removeMessages(ForgetPasswordDialog.MSG_COUNTDOWN);
		// mode is 1 if the register button closed the dialog, otherwise 0.
		owner.callback.onCount(owner.mode);
	}
}
