/*
 * Covers the register tab of the login screen: asking for a code with its countdown, registering
 * with the code the test server sent, and the refusals that come first. registerPage switches the
 * pager to page 1 and returns that page's view. assertRefused resets toasts before tapping
 * register, so each refusal is read fresh. The last test destroys the screen while the code
 * request is still outstanding.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The register tab of the login screen. */
public class LoginRegisterTest extends ShopTestBase {

    /**
     * A phone not yet registered on the test server, unlike PHONE.
     */
    private static final String NEW_PHONE = "13900001111";

    @Test
    public void codeWithCountdownThenRegistrationReturnsToTheLoginTab() {
        LoginActivity login = start(LoginActivity.class);
        View page = registerPage(login);
        ((EditText) page.findViewById(R.id.et_name)).setText(NEW_PHONE);
        page.findViewById(R.id.tv_code).performClick();
        settle();
        assertEquals("验证码已经发送出去", ShadowToast.getTextOfLatestToast());
        TextView codeButton = page.findViewById(R.id.tv_code);
        assertEquals("剩余59秒", codeButton.getText().toString());
        // Idling the main looper advances the countdown: 10.5 seconds after 59 leaves 49, and 50
        // more seconds run it out, so the button shows its label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals("剩余49秒", codeButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("获取验证码", codeButton.getText().toString());

        ((EditText) page.findViewById(R.id.et_code)).setText(server.sentCode(NEW_PHONE));
        ((EditText) page.findViewById(R.id.et_pwd)).setText("abc123");
        page.findViewById(R.id.ll_register).performClick();
        settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After registration the pager returns to page 0, the login tab, where the new account
        // then logs in.
        assertEquals(0, login.getViewPager().getCurrentItem());

        LoginActivityTest.submit(login, NEW_PHONE, "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredPhoneEmptyFieldsAndUntickedTermsAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        View page = registerPage(login);
        EditText phone = page.findViewById(R.id.et_name);
        EditText code = page.findViewById(R.id.et_code);
        phone.setText(PHONE);
        page.findViewById(R.id.tv_code).performClick();
        settle();
        // PHONE is already registered, so the server refuses the code request.
        assertEquals("该手机号码已经注册过了", ShadowToast.getTextOfLatestToast());

        phone.setText("");
        assertRefused(page, "请输入您的手机号");
        phone.setText(NEW_PHONE);
        assertRefused(page, "请输入验证码");
        code.setText("123456");
        assertRefused(page, "请输入密码");
        ((EditText) page.findViewById(R.id.et_pwd)).setText("abc123");
        // With every field filled, a malformed phone is the next refusal; once it is restored,
        // tapping iv_agree unticks the terms, which are checked last.
        phone.setText("2390000111");
        assertRefused(page, "请正确的手机号码");
        phone.setText(NEW_PHONE);
        page.findViewById(R.id.iv_agree).performClick();
        assertRefused(page, "必须先同意注册条款");

        page.findViewById(R.id.tv_agree_term).performClick();
        // The terms link starts WebViewActivity with the terms page URL.
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://www.carshop.example/xieyi.html", terms.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void leavingBeforeTheCodeIsSentDoesNotCrash() {
        // Built with a controller rather than start, so the test can drive pause, stop and destroy
        // itself.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        View page = registerPage(screen.get());
        ((EditText) page.findViewById(R.id.et_name)).setText(NEW_PHONE);
        page.findViewById(R.id.tv_code).performClick();
        // The screen is destroyed before settle lets the code answer arrive; the toast still shows
        // and nothing throws.
        screen.pause().stop().destroy();
        settle();
        assertEquals("验证码已经发送出去", ShadowToast.getTextOfLatestToast());
    }

    private static View registerPage(LoginActivity login) {
        login.findViewById(R.id.tv_register).performClick();
        settle();
        assertEquals(1, login.getViewPager().getCurrentItem());
        // Child 1 of the pager is taken as the register page.
        return login.getViewPager().getChildAt(1);
    }

    private static void assertRefused(View page, String message) {
        ShadowToast.reset();
        page.findViewById(R.id.ll_register).performClick();
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
