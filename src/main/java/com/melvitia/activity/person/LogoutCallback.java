/*
 * Completes logout from SettingActivity once the dialog is closed. A success flag of 1 clears
 * every stored cookie and every UserInfo row, shows the server's message and finishes the
 * activity. Any other answer leaves the session in place and shows a retry toast.
 */
package com.melvitia.activity.person;

import com.melvitia.bean.base.LoginBean;
import com.melvitia.bean.db.UserInfo;

import app.callback.JsonCallback;
import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import org.litepal.crud.DataSupport;

class LogoutCallback extends JsonCallback<LoginBean>
{
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginBean bean)
    {
        ProgressDialogUtil.dismiss();
        if (bean != null && bean.getSuccess() == 1)
        {
            HttpClient.getInstance().getCookieStore().removeAll();
            DataSupport.deleteAll(UserInfo.class);
            ToastUtil.showToast(bean.getMsg());
            activity.finish();
        }
        else
        {
            ToastUtil.showToast("退出失败,请检查网络后重试");
        }
    }
}
