/*
 * Handles the answer to the phone-registered check. A data value of "0" passes the same phone on
 * to RegisterFragment.checkPhoneRegistered, while any other value, or a null response, ends the
 * flow with a toast.
 */
package com.melvitia.fragment;

import com.melvitia.bean.PhoneExist;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class PhoneExistCallback extends JsonCallback<PhoneExist> {

    final RegisterFragment registerFragment;

    final String phone;

    PhoneExistCallback(RegisterFragment fragment, String phone) {
        this.registerFragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSuccess(PhoneExist data) {
        if (data == null) {
            ProgressDialogUtil.dismiss();
            ToastUtil.showToast("请求失败，请检查网络后重试");
        } else if ("0".equals(data.getData())) {
            // Unlike the other two branches, this one leaves the progress dialog showing while
            // checkPhoneRegistered takes over.
            this.registerFragment.checkPhoneRegistered(this.phone);
        } else {
            ProgressDialogUtil.dismiss();
            ToastUtil.showToast("该手机号码已经注册过了");
            // Moves focus back to the phone field after the number is rejected.
            this.registerFragment.etPhone.requestFocus();
        }
    }
}
