/*
 * Checks that the goods detail's comment arrow opens the full comment list, and that asking for
 * more at the end only toasts and hides the footer. It also checks that pulling down reloads the
 * first page without duplicating it.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.view.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AllGoodsCommentActivityTest extends ShopTestBase {

    @Test
    public void listsAllCommentsOfTheGoodsPageByPage() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "1"));
        detail.findViewById(R.id.iv_more_comment_arrow).performClick();
        // The comment screen is the one the detail screen started.
        AllGoodsCommentActivity all = next(detail, AllGoodsCommentActivity.class);
        XListView list = all.findViewById(R.id.lv_comment);
        assertEquals(2, all.comments.size());
        assertEquals("小王", all.comments.get(1).getGeval_frommembername());

        // The load-more footer lives inside the list, so it is looked up there.
        View more = list.findViewById(R.id.tv_xlistview_footer);
        more.performClick();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, all.comments.size());
        assertEquals(View.GONE, more.getVisibility());

        // Clearing the toasts makes the last assertion prove a new toast came after the pull, not
        // the earlier one.
        ShadowToast.reset();
        pullDown(list);
        // Still 2 after the pull, so a refresh replaces the rows instead of appending them.
        assertEquals(2, all.comments.size());
        more.performClick();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
