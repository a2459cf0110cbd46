/*
 * Finishes a login by storing the fetched member locally. A failed or empty reply logs out and
 * hands off to UserInfoFailureCallback. Otherwise the stored UserInfo is replaced and the typed
 * password is saved with it. The UserSetting row is then updated or created with the avatar and
 * real name, and the login activity closes.
 */
package com.melvitia.fragment;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.bean.db.UserInfo;
import com.melvitia.bean.db.UserSetting;
import com.melvitia.bean.person.UserBean;

import http.HttpClient;

import org.litepal.crud.DataSupport;

class UserInfoResponseCallback extends JsonCallback<UserBean<UserInfo>> {
    final LoginFragment fragment;

    UserInfoResponseCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final UserBean<UserInfo> data) {
        if (data == null || data.getSuccess() != 1) {
            HttpClient.get("https://www.carshop.example/shop/index.php?act=login&op=logout&json=1",
                    new UserInfoFailureCallback(this));
            return;
        }
        UserInfo userInfo = data.getData();
        if (userInfo == null) {
            HttpClient.get("https://www.carshop.example/shop/index.php?act=login&op=logout&json=1",
                    new UserInfoFailureCallback(this));
            return;
        }
        // Clearing the table first keeps at most one stored user after saveFast.
        DataSupport.deleteAll(UserInfo.class);
        userInfo.setMember_pwd(fragment.etPwd.getText().toString());
        userInfo.saveFast();
        /*** 保存 */
        UserSetting setting = DataSupport.findFirst(UserSetting.class);
        if (setting != null) {
            setting.setPhotoUrl(userInfo.getMember_avatar());
            setting.setNickName(userInfo.getMember_truename());
        } else {
            // When no setting row exists, a new one is built from the avatar and name.
            setting = new UserSetting(userInfo.getMember_avatar(),
                    userInfo.getMember_truename(), true,
                    true, true, true);
        }
        setting.saveFast();
        ToastUtil.showToast("登录成功");
        fragment.getActivity().finish();
        ProgressDialogUtil.dismiss();
    }
}
