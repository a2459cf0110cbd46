/*
 * Checks the login screen's submit. A good login finishes the screen and stores, through LitePal,
 * the member's UserInfo and a UserSetting built from it. Bad input or a wrong password leaves both
 * tables empty. submit is shared with other tests that log in through the screen.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.bean.db.UserInfo;
import com.melvitia.bean.db.UserSetting;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ShopTestBase {

    @Test
    public void goodLoginLoadsTheMemberStoresUserAndSettingsAndCloses() {
        LoginActivity login = start(LoginActivity.class);
        submit(login, PHONE, PASSWORD);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        assertTrue(login.isFinishing());
        // The stored user keeps the password as typed; the settings copy its name and avatar and
        // start with every switch on.
        UserInfo user = DataSupport.findFirst(UserInfo.class);
        assertEquals("测试车主", user.getMember_truename());
        assertEquals(PASSWORD, user.getMember_pwd());
        UserSetting setting = DataSupport.findFirst(UserSetting.class);
        assertEquals("测试车主", setting.getNickName());
        assertEquals(user.getMember_avatar(), setting.getPhotoUrl());
        assertTrue(setting.isAutoLoc() && setting.isRemind() && setting.isPush() && setting.isVoice());
    }

    @Test
    public void emptyOrMalformedInputIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        submit(login, "", PASSWORD);
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        submit(login, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check before any request, so nothing is stored.
        submit(login, "1380013800", PASSWORD);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(DataSupport.findFirst(UserInfo.class));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = start(LoginActivity.class);
        submit(login, PHONE, "654321");
        // The toast carries the server's message, and the screen stays open.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(DataSupport.findFirst(UserInfo.class));
    }

    /**
     * Fills both fields, taps login and settles so the server's answer has been handled.
     */
    static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.ll_login).performClick();
        settle();
    }
}
