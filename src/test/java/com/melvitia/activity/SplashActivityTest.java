/*
 * Checks the splash screen across two launches in one test. On the first launch a four-page guide
 * is shown, and tapping the last page starts the main screen and stores key_first_time as false. A
 * later launch sees that preference, shows a single page and starts the main screen by itself
 * after a short delay.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.melvitia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A plain Robolectric runner, without the shop test base.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void guideOnFirstLaunchLeadsToMainAndLaterLaunchesSkipIt() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = first.findViewById(R.id.vp_logo);
        assertEquals(4, guide.getAdapter().getCount());
        // Jumps straight to the last of the four pages, then clicks every pager child with a
        // listener.
        guide.setCurrentItem(3);
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) {
                guide.getChildAt(i).performClick();
            }
        }
        assertMainStarted(shadowOf(first).getNextStartedActivity());
        // The stored flag is what makes the next launch skip the guide.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("key_first_time", true));

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ((ViewPager) later.findViewById(R.id.vp_logo)).getAdapter().getCount());
        // 200 ms of looper time is enough for the automatic start on a later launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertMainStarted(shadowOf(later).getNextStartedActivity());
    }

    private static void assertMainStarted(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
