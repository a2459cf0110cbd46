package com.melvitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.db.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ShopServer;

/**
 * Job tests run the app against a fresh shop server stand-in on a free loopback port, which
 * shop.server points the app's HTTP client at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /** The member the stand-in's catalogue starts with. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected ShopServer server;

    @Before
    public void startShopServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopShopServer() {
        http.HttpClient.getInstance().getCookieStore().removeAll();
        server.stop();
    }

    /** Runs the main looper until no request of the app is open and its answers have been handled. */
    protected static void settle() {
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = requestsOpen() ? 0 : quiet + 1;
            if (quiet == 0) {
                sleep();
            }
        }
    }

    private static boolean requestsOpen() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("http") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen as Android would and lets its first requests be answered. */
    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Follows the intent that from started last, which must open the given screen. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Logs the catalogue's member in through the login screen. */
    protected static UserInfo login() {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_name)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(PASSWORD);
        activity.findViewById(R.id.ll_login).performClick();
        settle();
        UserInfo user = DataSupport.findFirst(UserInfo.class);
        assertNotNull("not logged in", user);
        return user;
    }
}
