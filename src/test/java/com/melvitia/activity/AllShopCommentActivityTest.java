/*
 * Checks the shop comment list reached from a shop's detail screen. Its first page holds two
 * comments, loading more toasts that there is no more data, and after a pull-down loading more
 * reaches the end again.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.shop.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AllShopCommentActivityTest extends ShopTestBase {

    @Test
    public void pagesTheShopsComments() {
        ShopDetailActivity shop = start(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("store_id", "2"));
        shop.findViewById(R.id.ll_bt_comment).performClick();
        AllShopCommentActivity all = next(shop, AllShopCommentActivity.class);
        assertEquals(2, all.comments.size());
        assertEquals("抓地不错，价格实惠。", all.comments.get(0).getGeval_content());

        View more = all.findViewById(R.id.tv_xlistview_footer);
        more.performClick();
        settle();
        assertEquals(2, all.comments.size());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Reset so the final assertion can only pass if a toast was shown after the pull.
        ShadowToast.reset();
        pullDown((ListView) all.findViewById(R.id.lv_comment));
        // The footer is tapped again after the pull; the repeated toast shows the refresh made
        // loading more possible again.
        more.performClick();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
