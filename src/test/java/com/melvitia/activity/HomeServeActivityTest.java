/*
 * Checks the service list for one category: the service filter, price ordering, the end of paging
 * and opening a goods. It also checks that an empty page is not treated as a failure, while a load
 * that cannot reach the server starts the login screen.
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

public class HomeServeActivityTest extends ShopTestBase {

    @Test
    public void serviceListFiltersSortsPagesAndOpensTheGoods() {
        HomeServeActivity serve = start(HomeServeActivity.class,
                new Intent().putExtra("key_list_title", "保养维修").putExtra("goods_id", "1120"));
        assertEquals("保养维修", serve.getTitleView().getText().toString());
        // Six goods on the first page, in server order.
        assertEquals("[6, 7, 8, 9, 10, 19]", ids(serve.goodsItems));
        assertEquals("[服务, 即时服务, 预约服务, 上门服务]", pick(serve, R.id.ll_select, 3));
        // Service row 3 keeps only goods 10.
        assertEquals("[10]", ids(serve.goodsItems));
        // Row 0 is the "服务" header, which drops the service filter again before sorting.
        pick(serve, R.id.ll_select, 0);
        pick(serve, R.id.ll_order, 5);
        // Order row 5 applied to all six gives [19, 8, 9, 7, 6, 10].
        assertEquals("[19, 8, 9, 7, 6, 10]", ids(serve.goodsItems));
        serve.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals("[19, 8, 9, 7, 6, 10]", ids(serve.goodsItems));
        // An empty next page leaves the list as it was and hides the footer.
        assertEquals(View.GONE, serve.findViewById(R.id.tv_xlistview_footer).getVisibility());
        // Row 1 comes after the refresh header, so it is 19, the first goods after sorting.
        goods(serve, R.id.lv_category, 1, "19");
    }

    @Test
    public void anEmptyPageEndsTheListWithoutLogin() {
        HomeServeActivity serve = start(HomeServeActivity.class,
                new Intent().putExtra("key_list_title", "保养维修").putExtra("goods_id", "1120"));
        // Loading more straight after start reaches an empty page. The list keeps its six goods
        // and nothing is started from the application, so login is not asked for.
        serve.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals("[6, 7, 8, 9, 10, 19]", ids(serve.goodsItems));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedListAsksForLogin() {
        // Stopped before start, so the very first load fails.
        server.stop();
        start(HomeServeActivity.class, new Intent().putExtra("key_list_title", "保养维修").putExtra("goods_id", "1120"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
