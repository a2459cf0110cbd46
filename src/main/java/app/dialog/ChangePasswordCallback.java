/*
 * Handles the server reply to a password change. A state of 1 means success: it toasts, deletes
 * every stored UserInfo row, closes and drops the owner's dialog, opens the login screen from the
 * clicked view's context and finishes the owner's activity. Any other state shows the server's
 * message, and a null reply forwards to login.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.base.StateBean;
import com.melvitia.bean.db.UserInfo;

import org.litepal.crud.DataSupport;

class ChangePasswordCallback extends JsonCallback<StateBean> {
    private final ChangePasswordDialog owner;
    private final View view;

    ChangePasswordCallback(ChangePasswordDialog changePasswordDialog, View view) {
        this.owner = changePasswordDialog;
        this.view = view;
    }

    @Override
    public void onSuccess(StateBean stateBean) {
        // Hides the progress dialog that submit showed, before any branch runs.
        ProgressDialogUtil.dismiss();
        if (stateBean != null) {
            if (1 == stateBean.getState()) {
                ToastUtil.showToast("修改成功");
                DataSupport.deleteAll(UserInfo.class);
                owner.close(true);
                Intent intent = new Intent(view.getContext(), LoginActivity.class);
                view.getContext().startActivity(intent);
                owner.activity.finish();
            } else
                ToastUtil.showToast(stateBean.getMsg());
        } else
            IntentForwarder.forwardToLogin();
    }
}
