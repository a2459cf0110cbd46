package com.melvitia.activity.person;

import static com.melvitia.activity.person.CommentActivityTest.ask;
import static com.melvitia.activity.person.CommentActivityTest.page;
import static com.melvitia.activity.person.CommentActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.activity.shop.ShopDetailActivity;

import org.junit.Test;

public class CollectionActivityTest extends ShopTestBase {

    @Test
    public void goodsAndShopsTabsPagedEachRowOpensItsGoodsOrShop() {
        login();
        for (int goods = 1; goods <= 12; goods++) {
            ask("act=member_favorites&op=favoritesgoods&fid=" + goods);
        }
        ask("act=member_favorites&op=favoritesstore&fid=2");
        CollectionActivity collection = start(CollectionActivity.class);

        ListView goods = page(collection, 0, R.id.lv_collect);
        assertEquals(10, rows(goods));
        goods.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals(12, rows(goods));
        goods.performItemClick(null, 1, 0);
        assertEquals("12", next(collection, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));

        collection.findViewById(R.id.tv_two).performClick();
        settle();
        ListView shops = page(collection, 1, R.id.lv_collect);
        assertEquals(1, rows(shops));
        shops.performItemClick(null, 1, 0);
        assertEquals("2", next(collection, ShopDetailActivity.class).getIntent().getStringExtra("store_id"));
    }
}
