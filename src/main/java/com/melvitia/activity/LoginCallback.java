/*
 * Clears every locally stored UserInfo row through LitePal when the login check returns no body or
 * a success value other than 1. A success of 1 leaves the rows in place.
 */
package com.melvitia.activity;

import com.melvitia.bean.base.LoginBean;
import com.melvitia.bean.db.UserInfo;

import org.litepal.crud.DataSupport;

import app.callback.JsonCallback;

/**
 * 登录回调，登录失效时清除本地用户信息
 */
class LoginCallback extends JsonCallback<LoginBean> {

    final MainActivity activity;

    LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginBean bean) {
        if (bean != null) {
            long success = bean.getSuccess();
            if (success != 1) {
                DataSupport.deleteAll(UserInfo.class);
            }
        } else {
            DataSupport.deleteAll(UserInfo.class);
        }
    }
}
