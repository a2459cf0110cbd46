/*
 * Checks both tabs of the records screen. Twelve goods detail requests first build a browse
 * history, and one consumed order is created. The first tab shows that order. The second tab pages
 * the history ten rows at a time, and each row's buy button opens its goods.
 */
package com.melvitia.activity.person;

import static com.melvitia.activity.person.CommentActivityTest.ask;
import static com.melvitia.activity.person.CommentActivityTest.consumedOrder;
import static com.melvitia.activity.person.CommentActivityTest.page;
import static com.melvitia.activity.person.CommentActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;

import org.junit.Test;

public class RecordActivityTest extends ShopTestBase {

    @Test
    public void consumedOrdersAndBrowseHistoryPagedEachBrowsedRowOpensItsGoods() {
        login();
        // Asking for goods 1 to 12 fills the browse history with twelve entries, two more than the
        // ten that the first page shows.
        for (int goods = 1; goods <= 12; goods++) {
            ask("act=goods&op=index&goods_id=" + goods);
        }
        consumedOrder("2");
        RecordActivity records = start(RecordActivity.class);

        ListView consumed = page(records, 0, R.id.x_list_view);
        assertEquals(1, rows(consumed));
        assertEquals("精致洗车（含内饰清洁）",
                ((TextView) consumed.getAdapter().getView(1, null, consumed).findViewById(R.id.tv_text)).getText().toString());

        // The second tab loads its list only when opened, so settle lets that load finish before
        // rows are counted.
        records.findViewById(R.id.tv_two).performClick();
        settle();
        ListView browsed = page(records, 1, R.id.xl_browse);
        assertEquals(10, rows(browsed));
        // Tapping the list footer loads the next page. 10 rows plus the remaining 2 gives the 12
        // asserted after settling.
        browsed.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals(12, rows(browsed));
        // Adapter position 1 of the browse list opens goods 12, the last one asked for.
        browsed.getAdapter().getView(1, null, browsed).findViewById(R.id.tv_buy).performClick();
        assertEquals("12", next(records, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }
}
