/*
 * Follows goods 17 from its detail screen into the two-page picture-and-text product screen. Both
 * the bottom buy button and the one on the parameters page must open the pay screen with the goods
 * id and the quantity chosen on the detail screen. The test then opens the service project screen
 * from the same detail screen and leaves it with its back button.
 */
package com.melvitia.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;

public class GoodsProductActivityTest extends ShopTestBase {

    @Test
    public void picturesTextAndParametersBuyTheGoodsAndTheProjectPageShows() {
        GoodsDetailActivity detail = GoodsDetailActivityTest.detail("17");
        // One plus tap makes the quantity 2, which both buy intents must carry.
        detail.findViewById(R.id.tv_plus).performClick();
        detail.findViewById(R.id.ll_goods_detail).performClick();
        GoodsProductActivity product = next(detail, GoodsProductActivity.class);
        assertEquals("图文详情", ((TextView) product.findViewById(R.id.tv_middle)).getText().toString());
        ViewPager pager = product.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        product.findViewById(R.id.tv_buy).performClick();
        assertBuys(shadowOf(product).getNextStartedActivity());

        product.findViewById(R.id.tv_two).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        // The pager's child order need not match page order, so the page without a web view is
        // taken as the parameters page.
        View args = pager.getChildAt(0).findViewById(R.id.web_view) == null ? pager.getChildAt(0) : pager.getChildAt(1);
        args.findViewById(R.id.tv_buy).performClick();
        assertBuys(shadowOf(product).getNextStartedActivity());

        detail.findViewById(R.id.ll_serve_project).performClick();
        GoodsDetailProjectActivity project = next(detail, GoodsDetailProjectActivity.class);
        project.findViewById(R.id.tv_back).performClick();
        assertTrue(project.isFinishing());
    }

    private static void assertBuys(Intent pay) {
        assertEquals(GoodsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("17", pay.getStringExtra("goods_id"));
        assertEquals(2, pay.getIntExtra("buy_num", 0));
    }
}
