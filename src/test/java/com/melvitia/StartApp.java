/*
 * Launches the app twice in one test through its launcher intent, the same way each time, and
 * prints what each screen shows. On each launch the guide pager is paged to its end and its last
 * page is tapped, unless the first screen has already finished. Every activity started after that
 * is built in turn, until the newest one starts nothing. The shop.server property is shared by
 * both launches. The second launch runs in the same Robolectric application as the first, so it
 * sees whatever state the first launch left behind.
 */
package com.melvitia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host: starts it the way Android would (the Application from the manifest, then the
 * launcher activity), lets the main looper run and prints what each screen shows. Outside the
 * default test run; the README gives its command, with shop.server pointing at the shop server
 * (127.0.0.1:8080 when unset).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only fills in a default when the property is unset, and does it before the first
        // activity is built.
        if (System.getProperty("shop.server") == null) {
            System.setProperty("shop.server", "http://127.0.0.1:8080");
        }
        System.out.println("shop.server = " + System.getProperty("shop.server"));
        // Launch 2 reuses the application state from launch 1, so a guide that appears only once
        // shows up just on the first pass.
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            // Asks the package manager for the manifest's launcher activity instead of naming a
            // class.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = run(intent);
            ViewPager guide = activity.findViewById(R.id.vp_logo);
            // Steps one page at a time until the last page: with 4 pages it moves to items 1, 2
            // and 3, settling after each. With a single page the condition is false at once, and
            // it stops early if the screen finishes meanwhile.
            while (!activity.isFinishing() && guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
                guide.setCurrentItem(guide.getCurrentItem() + 1);
                settle(activity);
            }
            if (!activity.isFinishing()) {
                System.out.println("-- the user taps the last guide page");
                // Clicks every pager child that has a listener, since the child holding the last
                // page is not known from the pager's child order.
                for (int i = 0; i < guide.getChildCount(); i++) {
                    if (guide.getChildAt(i).hasOnClickListeners()) {
                        guide.getChildAt(i).performClick();
                    }
                }
            }
            // Each built activity is asked for the next activity it started; the chain ends when
            // the newest one started nothing.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = run(intent);
            }
        }
    }

    private static Activity run(Intent intent) throws Exception {
        // The class comes from the intent's component, and the intent is passed along so its
        // extras reach the activity; setup() runs it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Lets the main looper run, with time for answers from the shop server. */
    private static void settle(Activity activity) throws InterruptedException {
        // 30 rounds of a real 100 ms sleep plus 100 ms of looper time, about 3 s of each per
        // screen. The real sleep gives network threads time to answer before their posted results
        // are run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown() is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // Prints the position from 1: current item 0 of a 4-page adapter gives " [page 1 of
            // 4]".
            texts.append(" [page ").append(pager.getCurrentItem() + 1).append(" of ")
                    .append(pager.getAdapter().getCount()).append(']');
        }
        // Empty texts are left out so blank labels add nothing to the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // Depth-first, with children in index order, so texts print top of the tree first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
