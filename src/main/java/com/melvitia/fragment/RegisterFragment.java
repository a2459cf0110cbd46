/*
 * Registration page built on BaseFragment's one-time setup. Tapping the code button validates the
 * phone and asks the server whether it already exists, with PhoneExistCallback handling the reply;
 * checkPhoneRegistered posts to the testPhone endpoint with SendCodeCallback. The register button,
 * allowed only while the agreement is ticked, validates all fields and posts the form to
 * RegisterCallback. countdownHandler and countdownSeconds are package-visible state for
 * CountdownHandler, which is built with this fragment.
 */
package com.melvitia.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.IntentForwarder;
import app.util.PhoneUtils;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.R;

import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

	EditText etPhone; // 手机
	private EditText etPwd; // 密码
	EditText etCode; // 验证码

	TextView tvCode; // 验证码按钮

	private ImageView ivAgree; // 是否同意协议
	/**
	 * Starts true, so registration is allowed until the user unticks the agreement.
	 */
	private boolean agreed = true; // 默认同意

	int countdownSeconds = 60; // 倒计时秒数
	public static final int countdownMessage = 0x1102;
	Handler countdownHandler = new CountdownHandler(this);

	/***
	 * 调用 testPhone 接口提交手机号
	 */
	void checkPhoneRegistered(String phone) {
		Map<String, String> param = new HashMap<>();
		param.put("phone", phone);
		HttpClient.post("https://www.carshop.example/shop/index.php?act=login&op=testPhone", param,
				new SendCodeCallback(this));
	}

	/** 请求发送验证码 */
	private void requestVerifyCode() {
		final String phone = etPhone.getText().toString();
		// The existence check is sent only after the phone passes both the empty and the format
		// checks.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("请输入您的手机号");
			return;
		} else if (!PhoneUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast("请填写正确的手机号码");
			return;
		}

		ProgressDialogUtil.show(getActivity());
		HttpClient.get(String
				.format("https://www.carshop.example/shop/index.php?act=login&op=check_phone_json&num=%s",
						phone), new PhoneExistCallback(this, phone));
	}

	/** 执行注册 */
	private void submitRegister() {
		String phone = etPhone.getText().toString();
		String code = etCode.getText().toString();
		String pwd = etPwd.getText().toString();

		// Empty fields are checked before the phone format, so a blank form reports the phone
		// field first.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("请输入您的手机号");
			return;
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast("请输入验证码");
			return;
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToast("请输入密码");
			return;
		}

		if (!PhoneUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast("请正确的手机号码");
			return;
		}

		ProgressDialogUtil.show(getActivity());

		Map<String, String> param = new HashMap<>();
		param.put("user_name", phone);
		param.put("password", pwd);
		// The typed password is sent as both password and confirmation, since the form has one
		// password field.
		param.put("password_confirm", pwd);
		param.put("email", phone + "@carshop.example");
		param.put("member_mobile", phone);
		param.put("code", code);
		// agree is fixed to 1 because onClick calls this only while agreed is true.
		param.put("agree", "1");
		param.put("form_submit", "ok");
		param.put("json", "true");

		HttpClient.post("https://www.carshop.example/shop/index.php?act=login&op=usersave",
				param, new RegisterCallback(this));
	}

	/**
	 * 初始化所有的views.
	 */
	@Override
	protected void initView(View rootView) {

		/** 获得所有的view对象 */
		etPhone = (EditText) rootView.findViewById(R.id.et_name);
		etPwd = (EditText) rootView.findViewById(R.id.et_pwd);
		etCode = (EditText) rootView.findViewById(R.id.et_code);
		tvCode = (TextView) rootView.findViewById(R.id.tv_code);
		tvCode.setOnClickListener(this);
		ivAgree = (ImageView) rootView.findViewById(R.id.iv_agree);
		ivAgree.setOnClickListener(this);
		rootView.findViewById(R.id.tv_agree).setOnClickListener(this);
		rootView.findViewById(R.id.tv_agree_term).setOnClickListener(this);
		rootView.findViewById(R.id.ll_register).setOnClickListener(this);
	}

	/** 初始化数据 */
	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_register;
	}

	/***
	 * 各组件的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_register:
			if (agreed) {
				submitRegister();
			} else {
				ToastUtil.showToast("必须先同意注册条款");
			}
			break;
		case R.id.tv_code:
			requestVerifyCode();
			break;
		case R.id.iv_agree:
		case R.id.tv_agree:
			// Both the icon and its label toggle the same flag, and the icon image follows it.
			agreed = !agreed;
			ivAgree.setImageResource(agreed ? R.drawable.icon_register_agree
					: R.drawable.icon_register_agree_default);
			break;
		case R.id.tv_agree_term:
			IntentForwarder.forwardWebView(getActivity(), "https://www.carshop.example/xieyi.html");
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Drops pending countdown ticks so none run after the fragment is destroyed; the handler
		// reference is then cleared.
		countdownHandler.removeMessages(countdownMessage);
		countdownHandler = null;
		super.onDestroy();
	}
}
