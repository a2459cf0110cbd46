/*
 * Handles the login reply. A success value of 1 moves on to loading member info with the progress
 * dialog still shown. Any other value dismisses the dialog and toasts the server message, and an
 * empty reply triggers a logout request whose callback reports failure.
 */
package com.melvitia.fragment;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.bean.base.LoginBean;

import http.HttpClient;

class LoginResponseCallback extends JsonCallback<LoginBean> {
    final LoginFragment fragment;

    LoginResponseCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginBean data) {
        if (data == null) {
            HttpClient.get("https://www.carshop.example/shop/index.php?act=login&op=logout&json=1",
                    new LogoutFailureCallback(this));
            return;
        }
        if (data.getSuccess() == 1) { // 登录成功
            fragment.loadMemberInfo();
        } else {
            ProgressDialogUtil.dismiss();
            ToastUtil.showToast(data.getMsg());
        }
    }
}
