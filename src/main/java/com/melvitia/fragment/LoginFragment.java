/*
 * Phone-and-password login page. A click on the login button validates input and posts the form;
 * LoginResponseCallback then calls loadMemberInfo on success, and UserInfoResponseCallback stores
 * the member and reads etPwd, so the whole chain relies on this fragment's views staying alive.
 * The forgot-password link opens a dialog that is given a LoginTabSwitcher.
 */
package com.melvitia.fragment;

import android.annotation.Nullable;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.dialog.ForgetPasswordDialog;
import app.util.PhoneUtils;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.R;

import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private boolean initialized; // 记录是否初始化

	private EditText etName; // 手机号
	/**
	 * Package-visible because UserInfoResponseCallback reads the typed password to save it with
	 * the user record.
	 */
	EditText etPwd; // 密码

	private ForgetPasswordDialog forgetPwdPopup;// 忘记密码弹框

	/**
	 * 初始化所有的views.
	 */
	private void initViews() {

		/** 获得所有的view对象 */
		etName = (EditText) rootView.findViewById(R.id.et_name);
		etPwd = (EditText) rootView.findViewById(R.id.et_pwd);
		/*** 设置监听 */
		rootView.findViewById(R.id.ll_login).setOnClickListener(this);
		rootView.findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
	}

	/** 初始化数据 */
	private void initData() {
	}

	private void submitLogin() {
		final String userName = etName.getText().toString();
		String pwd = etPwd.getText().toString();

		// Checks run in the order empty phone, empty password, then phone format, so only the
		// first failing rule is toasted and no request is sent.
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast("请输入您的手机号码");
			return;
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToast("请输入密码");
			return;
		} else if (!PhoneUtils.isPhoneNumber(userName)) {
			ToastUtil.showToast("请填写正确的手机号码");
			return;
		}

		// The progress dialog stays up through the login and member-info requests; the response
		// callbacks dismiss it.
		ProgressDialogUtil.show(getActivity());
		Map<String, String> params = new HashMap<>();
		params.put("user_name", userName);
		params.put("password", pwd);
		params.put("form_submit", "ok");
		params.put("json", "true");

		HttpClient.post("https://www.carshop.example/shop/index.php?act=login&op=login", params,
				new LoginResponseCallback(this));
	}

	/** 加载用户信息 */
	final void loadMemberInfo() {
		// Called by LoginResponseCallback after a successful login; UserInfoResponseCallback saves
		// the result and closes the activity.
		HttpClient.get(
				"https://www.carshop.example/shop/index.php?act=member&op=json_load_member_info&json=1",
				new UserInfoResponseCallback(this));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 仅当第一次时才做初始化
		if (!initialized) {
			// onCreateView keeps rootView, so a recreated view keeps its listeners and text and
			// needs no second setup.
			this.initialized = true;
			initViews();
			initData();
		}
	}

	/***
	 * 各组件的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_login:
			submitLogin();
			break;
		case R.id.tv_forget_pwd:
			if (forgetPwdPopup == null) {
				/***
				 * 创建忘记密码弹框
				 */
				forgetPwdPopup = new ForgetPasswordDialog(getActivity(),
						new LoginTabSwitcher(this));
			} else {
				/*** 显示弹框 */
				forgetPwdPopup.show();
			}
			break;
		default:
			break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// 填充布局
			rootView = inflater.inflate(R.layout.fragment_login, null);

			// 重置初始化标志
			this.initialized = false;
		}
		return rootView;
	}

	/***
	 * 销毁弹框
	 */
	@Override
	public void onDestroy() {
		if (forgetPwdPopup != null) {
			forgetPwdPopup.dismiss(true);
		}
		super.onDestroy();
	}
}
