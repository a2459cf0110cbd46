/*
 * Handles the code-request reply: hides progress. When success is 1 it starts the countdown,
 * disables the code button and moves focus to the code field. Otherwise it shows the server's
 * message, or a network error when the result is null.
 */
package app.dialog;

import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class SendCodeCallback extends JsonCallback<LoginBean> {
	final ForgetPasswordDialog owner;

	SendCodeCallback(ForgetPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(LoginBean result) {
		ProgressDialogUtil.dismiss();
		if (result == null) {
			ToastUtil.showToast("获取验证码失败,请检查网络后重试");
		} else {
			if (result.getSuccess() == 1) {
				// The first tick is sent without delay, so the button shows 59 at once.
				owner.handler.sendEmptyMessage(ForgetPasswordDialog.MSG_COUNTDOWN);
				owner.codeButton.setClickable(false);
				ToastUtil.showToast("验证码已经发送出去");

				owner.codeInput.requestFocus();
			} else {
				ToastUtil.showToast(result.getMsg());
			}
		}
	}
}
