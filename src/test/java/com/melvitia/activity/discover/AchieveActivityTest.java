/*
 * Covers the member achievement screen for a logged-in member. It checks the level, points, order
 * count and second title, the privilege page opened in WebViewActivity, the featured grid's tiles
 * and the goods list. Grid tiles lead to different screens by position, and tile 6 is expected to
 * start nothing. Logged out, the screen opens login. opened checks the class of the next started
 * screen and returns its intent.
 */
package com.melvitia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.AllCategoryActivity;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.HomeServeActivity;
import com.melvitia.activity.WebViewActivity;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.activity.person.LoginActivity;

import org.junit.Test;

public class AchieveActivityTest extends ShopTestBase {

    @Test
    public void levelPointsRulesPrivilegesAndFeaturedItems() {
        login();
        AchieveActivity achieve = start(AchieveActivity.class);
        // A new member shows the base level, zero points and zero purchases, with 白银会员 in the
        // second title view.
        assertEquals("普通会员", text(achieve, R.id.tv_level));
        assertEquals("我的积分: 0", text(achieve, R.id.tv_score));
        assertEquals("购买次数: 0", text(achieve, R.id.tv_order_num));
        assertEquals("白银会员", text(achieve, R.id.tv_vip_title_second));

        achieve.findViewById(R.id.pli_vip).performClick();
        Intent privilege = opened(achieve, WebViewActivity.class);
        // Only the ending of the privilege URL, /page/tequan/1, is checked.
        assertTrue(privilege.getStringExtra("key_web_view_url").endsWith("/page/tequan/1"));

        GridView grid = achieve.findViewById(R.id.gv_select);
        // Grid taps pass no view and id 0, so the screen is expected to act on the position alone.
        grid.performItemClick(null, 0, 0);
        assertEquals("1109", opened(achieve, HomeServeActivity.class).getStringExtra("goods_id"));
        // Position 0 opens home service goods 1109, position 2 opens category 151, and position 5
        // opens all categories.
        grid.performItemClick(null, 2, 0);
        assertEquals("151", opened(achieve, CategoryItemActivity.class).getStringExtra("goods_id"));
        grid.performItemClick(null, 5, 0);
        opened(achieve, AllCategoryActivity.class);
        grid.performItemClick(null, 6, 0);
        assertNull(shadowOf(achieve).getNextStartedActivity());

        ListView goods = achieve.findViewById(R.id.lv_achieve);
        // List position 1 opens a goods detail, with a null view as in the grid taps.
        goods.performItemClick(null, 1, 0);
        opened(achieve, GoodsDetailActivity.class);
    }

    @Test
    public void loggedOutLeadsToLogin() {
        AchieveActivity achieve = start(AchieveActivity.class);
        opened(achieve, LoginActivity.class);
    }

    private static String text(AchieveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent opened(AchieveActivity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
