/*
 * Ends a failed login once the logout request answers: whatever the body, it hides the progress
 * dialog and toasts a retry message.
 */
package com.melvitia.fragment;

import app.callback.TextCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class LogoutFailureCallback extends TextCallback {
    final LoginResponseCallback parent;

    LogoutFailureCallback(LoginResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onText(final String body) {
        ProgressDialogUtil.dismiss();
        ToastUtil.showToast("登录失败，请稍候后重试");
    }
}
