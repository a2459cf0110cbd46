/*
 * Closes out a failed member-info load once the logout reply arrives: the body is ignored, the
 * progress dialog is hidden, and a network-retry message is toasted.
 */
package com.melvitia.fragment;

import app.callback.TextCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class UserInfoFailureCallback extends TextCallback {
    final UserInfoResponseCallback parent;

    UserInfoFailureCallback(UserInfoResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onText(final String body) {
        ProgressDialogUtil.dismiss();
        ToastUtil.showToast("登录失败，请检查网络后重试");
    }
}
