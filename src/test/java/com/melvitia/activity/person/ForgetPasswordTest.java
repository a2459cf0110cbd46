/*
 * Covers the forgotten password dialog opened from the login screen. open taps the forget link and
 * returns the newest dialog. The first test asks for a code, reads the sent code back from the
 * test server, sets a new password and then logs in with it. The second walks through the dialog's
 * checks in the order they refuse input, then follows its register link.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The forgotten password dialog of the login screen. */
public class ForgetPasswordTest extends ShopTestBase {

    @Test
    public void codeAndResetLetTheMemberLogInWithTheNewPassword() {
        LoginActivity login = start(LoginActivity.class);
        Dialog dialog = open(login);
        ((EditText) dialog.findViewById(R.id.et_name)).setText(PHONE);
        dialog.findViewById(R.id.tv_code).performClick();
        settle();
        assertEquals("验证码已经发送出去", ShadowToast.getTextOfLatestToast());
        // Right after the code is sent, the code button starts a countdown from 59 seconds.
        assertEquals("剩余59秒", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.sentCode(PHONE));
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("654321");
        dialog.findViewById(R.id.ll_find_pwd).performClick();
        settle();
        assertEquals("找回成功", ShadowToast.getTextOfLatestToast());
        // A successful reset closes the dialog.
        assertFalse(dialog.isShowing());

        LoginActivityTest.submit(login, PHONE, "654321");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAndBadPhoneAreRefusedAndRegisterLinkSwitchesTab() {
        LoginActivity login = start(LoginActivity.class);
        Dialog dialog = open(login);
        dialog.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = dialog.findViewById(R.id.et_name);
        // Ten digits starting with 2 fail the phone format check before any code is asked for.
        phone.setText("2380013800");
        dialog.findViewById(R.id.tv_code).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The reset button checks the code, then the password, then the phone format, so each fill
        // moves the refusal on to the next check; its phone message differs from the code
        // button's.
        dialog.findViewById(R.id.ll_find_pwd).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_code)).setText("123456");
        dialog.findViewById(R.id.ll_find_pwd).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("654321");
        dialog.findViewById(R.id.ll_find_pwd).performClick();
        assertEquals("请正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        // With a well-formed phone but a code never sent, the server answers, hence the settle,
        // and the dialog stays open.
        dialog.findViewById(R.id.ll_find_pwd).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The register link closes the dialog and switches the pager to page 1, the register tab.
        dialog.findViewById(R.id.tv_register).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(1, login.getViewPager().getCurrentItem());
    }

    private static Dialog open(LoginActivity login) {
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
