/*
 * Handles the registration response. The dialog is dismissed first on every path. Success
 * (getSuccess() == 1) toasts and switches the host's pager back to page 0, and otherwise the
 * server's message, or a network error for null, is shown.
 */
package com.melvitia.fragment;

import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class RegisterCallback extends JsonCallback<LoginBean> {

    final RegisterFragment registerFragment;

    RegisterCallback(RegisterFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onSuccess( LoginBean data) {
        ProgressDialogUtil.dismiss();
        if (data == null) {
            ToastUtil.showToast("注册失败,请检查网络后重试");
        } else if (data.getSuccess() == 1) {
            // The cast below requires the fragment to be hosted by LoginActivity.
            ToastUtil.showToast("注册成功");
            ((LoginActivity)this.registerFragment.getActivity()).getViewPager().setCurrentItem(0);
        } else {
            ToastUtil.showToast(data.getMsg());
        }

    }
}
