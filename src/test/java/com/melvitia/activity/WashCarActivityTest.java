/*
 * Drives the car-wash screen under Robolectric against the test server set up by ShopTestBase. The
 * first case checks the goods ids after sorting, filtering by service type, switching tabs and
 * tapping the list footer, then checks that a row tap opens goods, using the helpers from
 * SearchResultActivityTest. The second case stops the server before the screen starts, and the
 * failed list is expected to open login.
 */
package com.melvitia.activity;

import static com.melvitia.activity.SearchResultActivityTest.goods;
import static com.melvitia.activity.SearchResultActivityTest.ids;
import static com.melvitia.activity.SearchResultActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WashCarActivityTest extends ShopTestBase {

    @Test
    public void washCarTabsFilterSortPageAndOpenTheGoods() {
        WashCarActivity wash = start(WashCarActivity.class);
        assertEquals("[1, 2, 3, 4, 5]", ids(wash.goodsList));
        // Option 2 of the order menu swaps the last two ids, 4 and 5, so the sort is checked by
        // order and not only by which ids are present.
        pick(wash, R.id.ll_order, 2);
        assertEquals("[1, 2, 3, 5, 4]", ids(wash.goodsList));
        // pick returns the menu's option labels. Choosing the third one leaves goods 1 to 4 and
        // drops 5.
        assertEquals("[服务, 即时服务, 预约服务, 上门服务]", pick(wash, R.id.ll_select, 2));
        assertEquals("[1, 2, 3, 4]", ids(wash.goodsList));

        wash.findViewById(R.id.tv_decorate_wash).performClick();
        // settle is called after each click that reloads, before the list is read.
        settle();
        assertEquals("[4]", ids(wash.goodsList));
        wash.findViewById(R.id.tv_zero_wash).performClick();
        settle();
        assertEquals("[3]", ids(wash.goodsList));
        // The footer asks for more, but the list stays [3] and the footer hides. No screen is
        // started by these taps.
        wash.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals("[3]", ids(wash.goodsList));
        assertEquals(View.GONE, wash.findViewById(R.id.tv_xlistview_footer).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Row position 1 of the wash list is expected to open goods 3.
        goods(wash, R.id.lv_wash_car, 1, "3");
    }

    @Test
    public void aFailedListAsksForLogin() {
        // With the server stopped, the list request fails, and that failure alone leads to the
        // login screen here.
        server.stop();
        start(WashCarActivity.class);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
