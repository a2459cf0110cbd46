/*
 * Checks the search results screen: brand and service filtering, price ordering, refresh and
 * load-more keeping the chosen filter and order, and opening a goods. Its static helpers drive the
 * filter and order popups, list goods ids and open a row; CategoryItemActivityTest and
 * HomeServeActivityTest use them too.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivityTest extends ShopTestBase {

    @Test
    public void resultsFilterByBrandSortRefreshLoadMoreAndOpenTheGoods() throws Exception {
        SearchResultActivity results = start(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.KEY_KEYWORD, "轮胎"));
        // "轮胎" matches five goods on the first page.
        assertEquals("[11, 12, 13, 14, 19]", ids(results.goodsItems));

        // Brand row 2 is 普利司通, which also becomes the tab's label and keeps [13, 14].
        assertEquals("[品牌, 米其林, 普利司通]", pick(results, R.id.ll_select, 2));
        assertEquals("普利司通", ((TextView) results.findViewById(R.id.tv_select)).getText().toString());
        assertEquals("[13, 14]", ids(results.goodsItems));
        // Order row 5 reads "价格从低到高" and sorts to [14, 13]; row 2 brings back [13, 14].
        pick(results, R.id.ll_order, 5);
        assertEquals("价格从低到高", ((TextView) results.findViewById(R.id.tv_order)).getText().toString());
        assertEquals("[14, 13]", ids(results.goodsItems));
        pick(results, R.id.ll_order, 2);
        assertEquals("[13, 14]", ids(results.goodsItems));

        // A refresh and an empty load-more both keep the filtered, ordered list.
        results.onRefresh();
        settle();
        assertEquals("[13, 14]", ids(results.goodsItems));
        results.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals("[13, 14]", ids(results.goodsItems));

        // Row 2 after the header is the second goods, 14.
        goods(results, R.id.lv_category, 2, "14");
    }

    @Test
    public void aWordWithoutBrandsFiltersByServiceAndNoWordClosesTheScreen() throws Exception {
        SearchResultActivity results = start(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.KEY_KEYWORD, "洗车"));
        assertEquals("[1, 2, 3]", ids(results.goodsItems));
        // A word with no brands fills the filter popup with services, and row 3 keeps [2, 3].
        assertEquals("[服务, 即时服务, 预约服务, 上门服务]", pick(results, R.id.ll_select, 3));
        assertEquals("[2, 3]", ids(results.goodsItems));

        // No keyword extra makes the screen finish at start.
        assertTrue(start(SearchResultActivity.class).isFinishing());
    }

    @Test
    public void aWordWithAnAmpersandIsSearchedWhole() {
        SearchResultActivity results = start(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.KEY_KEYWORD, "米其林&普利司通"));
        // The ampersand stays part of one word, which matches nothing; the popup then offers the
        // services.
        assertEquals("[]", ids(results.goodsItems));
        assertEquals("[服务, 即时服务, 预约服务, 上门服务]", pick(results, R.id.ll_select, 0));
    }

    /** Opens the popup under the tab, taps its row and lets the list reload; gives the popup's rows. */
    static String pick(Activity screen, int tab, int row) {
        screen.findViewById(tab).performClick();
        // The popup is found through the application's shadow as the latest popup window.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_select);
        // Idling lets the popup's list create its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            items.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
        }
        // The row index is used as both position and id. The labels are collected before the tap,
        // so the returned list is what the popup offered, e.g. "[品牌, 米其林, 普利司通]".
        rows.performItemClick(rows.getChildAt(row), row, row);
        settle();
        return items.toString();
    }

    /**
     * Ids in list order, in List.toString form such as "[13, 14]".
     */
    static String ids(List<GoodsItemBean> goods) {
        List<String> ids = new ArrayList<>();
        for (GoodsItemBean item : goods) {
            ids.add(item.getGoods_id());
        }
        return ids.toString();
    }

    /** Taps the list's row (the refresh header is row 0), which must open the goods. */
    static void goods(Activity screen, int list, int row, String goodsId) {
        ListView rows = screen.findViewById(list);
        // A null view is enough here; the started intent is taken from the queue and its goods_id
        // checked.
        rows.performItemClick(null, row, row);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goods_id"));
    }
}
