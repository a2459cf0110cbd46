/*
 * Full-screen password-recovery flow: the user enters a phone number, requests a verification
 * code, then submits the code and a new password. Both requests post form parameters through
 * HttpClient. SendCodeCallback starts the countdown, which CountdownHandler drives, and
 * ResetPasswordCallback closes the dialog for good on success. The helper classes read and write
 * the package-visible fields directly. Every dismissal runs DismissResetListener, which clears the
 * form and passes mode to the callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;

import app.callback.CountCallback;
import http.HttpClient;
import app.util.PhoneUtils;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordDialog implements View.OnClickListener {

	private Activity activity;
	/**
	 * Receives mode, 0 or 1, from DismissResetListener on every dismissal.
	 */
	CountCallback callback;
	private Dialog dialog;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	TextView codeButton;
	/**
	 * Message code for countdown ticks; it is also used to remove pending ticks on dismiss.
	 */
	public static final int MSG_COUNTDOWN = 0x1101;
	// 1:表示注册界面
	// 0:表示登录界面
	int mode = 0;
	/**
	 * Seconds left on the code button; CountdownHandler decrements it and resets it to 60 at zero.
	 */
	int countdown = 60;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
	 * ticks run there.
	 */
	Handler handler = new CountdownHandler(ForgetPasswordDialog.this);

	public ForgetPasswordDialog(Activity activity, CountCallback callback) {
		this.activity = activity;
		this.callback = callback;

		dialog = new Dialog(activity, R.style.FullScreenDialog);
		// Shown immediately on construction; show() is needed only after a later dismiss.
		dialog.show();
		// Outside taps do not close it; the back, login and register controls call dismiss(false).
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ScreenUtil.getScreenWidth();
		params.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
		dialog.getWindow().setAttributes(params);

		// Clearing these flags lets the input fields take focus and receive the soft keyboard,
		// which the next line asks to show.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		dialog.setContentView(R.layout.activity_forget_pwd);

		bindViews();

		dialog.setOnDismissListener(new DismissResetListener(this));
	}

	private void bindViews() {
		phoneInput = (EditText) dialog.findViewById(R.id.et_name);
		passwordInput = (EditText) dialog.findViewById(R.id.et_pwd);
		codeInput = (EditText) dialog.findViewById(R.id.et_code);
		codeButton = (TextView) dialog.findViewById(R.id.tv_code);
		codeButton.setOnClickListener(this);
		dialog.findViewById(R.id.ll_find_pwd).setOnClickListener(this);
		dialog.findViewById(R.id.iv_back).setOnClickListener(this);
		dialog.findViewById(R.id.tv_login).setOnClickListener(this);
		dialog.findViewById(R.id.tv_register).setOnClickListener(this);
	}

	/**
	 * Checks for an empty phone, then its format, then shows progress and posts; SendCodeCallback
	 * hides the progress and starts the countdown on success.
	 */
	private void requestCode() {
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("请输入您的手机号");
		} else if (!PhoneUtils.isMobileNumber(phone)) {
			ToastUtil.showToast("请填写正确的手机号码");
		} else {
			ProgressDialogUtil.show(activity);
			String url = "https://www.mall.example/shop/index.php?act=login&op=testPhone";
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);

			HttpClient.post(url, params, new SendCodeCallback(ForgetPasswordDialog.this));
		}
	}

	/**
	 * Empty phone, code and password are each reported before a badly formatted number;
	 * ResetPasswordCallback handles the reply.
	 */
	private void submitReset() {
		String phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("请输入您的手机号");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast("请输入验证码");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast("请输入密码");
		} else if (!PhoneUtils.isMobileNumber(phone)) {
			ToastUtil.showToast("请正确的手机号码");
		} else {
			ProgressDialogUtil.show(activity);
			String url = "https://www.mall.example/shop/index.php?act=login&op=findMyPassword";
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_name", phone);
			params.put("code", code);
			params.put("form_submit", "ok");
			params.put("password", password);

			HttpClient.post(url, params, new ResetPasswordCallback(ForgetPasswordDialog.this));
		}

	}

	/**
	 * Resets mode so an earlier register choice does not carry over; after dismiss(true) the
	 * dialog is null and nothing is shown.
	 */
	public void show() {
		mode = 0;
		phoneInput.requestFocus();
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * true also drops the Dialog reference, so later show and dismiss calls do nothing; the
	 * dismiss listener still runs during this dismissal.
	 */
	public void dismiss(boolean complete) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (complete) {
			dialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Login and back both close the dialog without changing mode.
		case R.id.tv_login:
		case R.id.iv_back:
			dismiss(false);
			break;
		case R.id.tv_register:
			// Set before dismissing so DismissResetListener passes 1 to the callback.
			mode = 1;
			dismiss(false);
			break;
		case R.id.tv_code:
			requestCode();
			break;
		case R.id.ll_find_pwd:
			submitReset();
			break;
		default:
			break;
		}
	}

}
