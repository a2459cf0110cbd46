/*
 * Switches MainActivity to the discover tab and clicks each entry. Shake, post and achieve are
 * checked only by the class of the started intent, while record and remind are opened through next
 * and checked by their title text.
 */
package com.melvitia.fragment.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.MainActivity;
import com.melvitia.activity.discover.AchieveActivity;
import com.melvitia.activity.discover.ArticleOneActivity;
import com.melvitia.activity.discover.RecordActivity;
import com.melvitia.activity.discover.RemindActivity;
import com.melvitia.activity.discover.ShakeOneShakeActivity;

import org.junit.Test;

public class DiscoverFragmentTest extends ShopTestBase {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_discover).performClick();
        settle();
        // The two arrays are parallel: entries[i] must open screens[i], so a new entry needs its
        // screen at the same index.
        int[] entries = {R.id.pi_shake, R.id.pi_post, R.id.view_achieve};
        Class<?>[] screens = {ShakeOneShakeActivity.class, ArticleOneActivity.class, AchieveActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Record and remind are opened through next so their title views can be read, because both
        // carry a title that must match.
        main.findViewById(R.id.view_record).performClick();
        assertEquals("我的记录", next(main, RecordActivity.class).getTitleView().getText().toString());
        main.findViewById(R.id.view_remind).performClick();
        assertEquals("我的提醒", next(main, RemindActivity.class).getTitleView().getText().toString());
    }
}
