/*
 * Applies an edited nickname: the received value is turned into a string and written to both the
 * nickname row's tip and userSetting.
 */
package com.melvitia.activity.person;

import app.callback.DataCallback;

class NicknameCallback implements DataCallback
{
    final SettingActivity activity;

    NicknameCallback(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onData(Object data)
    {
        String name = String.valueOf(data);
        activity.nickArrow.setTip(name);
        activity.userSetting.setNickName(name);
    }
}
