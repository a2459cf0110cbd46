/*
 * After the Alipay result, takes fresh member info and copies its available pre-deposit into the
 * first locally stored UserInfo. It then closes the activity with RESULT_OK, or sends the user to
 * login when either side is missing.
 */
package com.melvitia.fragment.person;

import android.app.Activity;

import com.melvitia.bean.db.UserInfo;
import com.melvitia.bean.person.UserBean;

import org.litepal.crud.DataSupport;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;

class UserInfoCallback extends JsonCallback<UserBean<UserInfo>> {
    final ChargeMoneyFragment fragment;

    UserInfoCallback(ChargeMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserBean<UserInfo> response) {
        ProgressDialogUtil.dismiss();
        // A missing response or missing data sends the user to login.
        if (response == null || response.getData() == null) {
            IntentForwarder.forwardToLogin();
        } else {
            // 更新预存款
            UserInfo info = response.getData();
            UserInfo fromDB = DataSupport.findFirst(UserInfo.class);
            // With no stored user there is nothing to update, so login is shown instead and the
            // activity stays open.
            if (fromDB != null) {
                // Only the balance field is copied. The rest of the stored record keeps its
                // values.
                fromDB.setAvailable_predeposit(info.getAvailable_predeposit());
                fromDB.saveFast();
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                IntentForwarder.forwardToLogin();
            }
        }
    }
}
