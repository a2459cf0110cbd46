package com.melvitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;

import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.db.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
        // Installed before the server and any screen start, so every request of this test is
        // counted.
        countRequests();
        // Port 0 lets the system pick a free port, which is read back through port().
        server = ShopServer.start(0);
        // Must be set before a screen starts so the app's requests reach this server.
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopShopServer() {
        // The HTTP client is a shared singleton, so its session cookies are dropped here.
        // Otherwise one test's login would carry into the next.
        http.HttpClient.getInstance().getCookieStore().removeAll();
        server.stop();
    }

    /** Requests the app's HTTP client has been handed and not yet answered. */
    private static final AtomicInteger OPEN = new AtomicInteger();

    /** Counts the HTTP client's requests from hand-over until their answer is posted. */
    private static void countRequests() throws Exception {
        // Swaps the client's private executor by reflection. The instanceof check installs it only
        // once for the singleton, across all tests.
        Field field = http.HttpClient.class.getDeclaredField("executor");
        field.setAccessible(true);
        if (!(field.get(http.HttpClient.getInstance()) instanceof CountingExecutor)) {
            field.set(http.HttpClient.getInstance(), new CountingExecutor());
        }
    }

    private static final class CountingExecutor extends ThreadPoolExecutor {
        CountingExecutor() {
            // No core threads, no upper bound and a hand-off queue, so every request starts at
            // once on its own thread.
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable command) {
            // Counted before hand-over, so settle() never sees zero between execute and the start
            // of the run.
            OPEN.incrementAndGet();
            super.execute(command);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            // Runs after the command returns or throws, so a failed request is uncounted too.
            OPEN.decrementAndGet();
        }
    }

    /**
     * Runs the main looper, for a few frames at least, until no request of the app is open and its
     * answers have been handled.
     */
    protected static void settle() {
        // Up to 1000 rounds of 10 ms looper time plus 10 ms real sleep, about 10 s. It then
        // returns without failing, even with requests still open.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // At least six rounds (60 ms looper time) pass first, so early delayed posts run.
            // After idle() runs the posted answers, OPEN is read again, since a handler may have
            // started a new request.
            if (i >= 5 && OPEN.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OPEN.get() == 0) {
                    return;
                }
            }
            try {
                // Real time for the worker threads and the server, which looper idling does not
                // advance.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen as Android would and lets its first requests be answered. */
    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, as a launch would.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Follows the intent that from started last, which must open the given screen. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Pulls the list down by its first row past the refresh height and lets go, as a finger does. */
    protected static void pullDown(ListView list) {
        // Skips the header views. At least one data row must already be laid out.
        View row = list.getChildAt(list.getHeaderViewsCount());
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 px every 10 ms, 400 px down in all, before the finger lifts.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y + 400, 0));
        // a tap would be performed once the row's pressed state is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        settle();
    }

    /** Logs the catalogue's member in through the login screen. */
    protected static UserInfo login() {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_name)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(PASSWORD);
        activity.findViewById(R.id.ll_login).performClick();
        settle();
        // The user row stored in the database is what a successful login leaves. Null means the
        // login failed.
        UserInfo user = DataSupport.findFirst(UserInfo.class);
        assertNotNull("not logged in", user);
        return user;
    }
}
