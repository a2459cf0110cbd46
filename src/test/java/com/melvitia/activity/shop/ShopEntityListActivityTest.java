/*
 * Tests for a shop's goods list, reached from the shop page's more link. It is sorted and filtered
 * through popup lists opened from its bar, and paged by load more. names() flattens the shown
 * goods to id and store name pairs so the order can be compared in one string. pick() reproduces a
 * popup choice, and one test checks that the tapped row is highlighted even when the earlier
 * choice is scrolled out of view.
 */
package com.melvitia.activity.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import app.util.ScreenUtil;

public class ShopEntityListActivityTest extends ShopTestBase {

    /**
     * Each entry is the goods id followed by the store name, separated by spaces. For example,
     * goods 11 and 12 of the shop give 11路畅轮胎专营店 12路畅轮胎专营店.
     */
    private static String names(ShopEntityListActivity list) {
        StringBuilder names = new StringBuilder();
        for (GoodsItemBean goods : list.goodsItems) {
            names.append(goods.getGoods_id()).append(goods.getStore_name()).append(' ');
        }
        return names.toString().trim();
    }

    /** Taps the bar's button and picks the popup's row as the user does. */
    static void pick(Activity screen, int button, int row) {
        screen.findViewById(button).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is measured 480 wide and at most 1600 high, then laid out by hand, so its list
        // has a size before the row is tapped.
        popup.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.AT_MOST));
        popup.layout(0, 0, 480, popup.getMeasuredHeight());
        ListView rows = popup.findViewById(R.id.lv_select);
        Shadows.shadowOf(rows).performItemClick(row);
        settle();
    }

    @Test
    public void aRowTappedWhileThePickedOneIsOutOfSightIsHighlighted() {
        ShopDetailActivity shop = ShopDetailActivityTest.openShop("2");
        shop.findViewById(R.id.tv_sold_more).performClick();
        ShopEntityListActivity list = next(shop, ShopEntityListActivity.class);
        // Row 5 is chosen first. The popup is then reopened with its height capped at 90 dp so
        // that row is out of sight, and tapping row 1 must give row 1 the #f2f2f2 background.
        pick(list, R.id.ll_order, 5);
        list.findViewById(R.id.ll_order).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ScreenUtil.dpToPx(90), MeasureSpec.AT_MOST));
        popup.layout(0, 0, 480, popup.getMeasuredHeight());
        ListView rows = popup.findViewById(R.id.lv_select);
        Shadows.shadowOf(rows).performItemClick(1);
        settle();
        assertEquals(Color.parseColor("#f2f2f2"), ((ColorDrawable) rows.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void listsTheShopsGoodsByBrandSortAndPage() {
        ShopDetailActivity shop = ShopDetailActivityTest.openShop("2");
        shop.findViewById(R.id.tv_sold_more).performClick();
        ShopEntityListActivity list = next(shop, ShopEntityListActivity.class);
        assertEquals("11路畅轮胎专营店 12路畅轮胎专营店 13路畅轮胎专营店 14路畅轮胎专营店", names(list));

        // Order row 2 reorders the four goods to 13, 11, 12, 14.
        pick(list, R.id.ll_order, 2);
        assertEquals("13路畅轮胎专营店 11路畅轮胎专营店 12路畅轮胎专营店 14路畅轮胎专营店", names(list));

        // Filter row 2 picks the brand shown in the bar's label and leaves only goods 13 and 14.
        pick(list, R.id.ll_select, 2);
        assertEquals("普利司通", list.selectText.getText().toString());
        assertEquals("13路畅轮胎专营店 14路畅轮胎专营店", names(list));

        // Loading more under this filter adds nothing, so the two goods stay as they were.
        list.onLoadMore();
        settle();
        assertEquals("13路畅轮胎专营店 14路畅轮胎专营店", names(list));

        // Position 2 of the list opens goods 14, the second of the two goods shown.
        Shadows.shadowOf((ListView) list.findViewById(R.id.lv_category)).performItemClick(2);
        assertEquals("14", next(list, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }
}
