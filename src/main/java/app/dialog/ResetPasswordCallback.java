/*
 * Handles the password-reset reply: hides progress, then shows a network-error toast for null,
 * closes the dialog for good when success is 1, and otherwise shows the server's message.
 */
package app.dialog;

import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class ResetPasswordCallback extends JsonCallback<LoginBean> {
	final ForgetPasswordDialog owner;

	ResetPasswordCallback(ForgetPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(LoginBean result) {
		ProgressDialogUtil.dismiss();
		if (result == null) {
			ToastUtil.showToast("请求失败,请检查网络后重试");
		} else {
			if (result.getSuccess() == 1) {
				ToastUtil.showToast("找回成功");
				// true drops the Dialog, so this dialog instance cannot be shown again.
				owner.dismiss(true);
			} else {
				ToastUtil.showToast(result.getMsg());
			}
		}
	}
}
