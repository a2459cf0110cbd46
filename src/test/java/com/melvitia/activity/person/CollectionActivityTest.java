/*
 * Tests the favourites screen's two pages, goods and shops, against the shop server that the tests
 * reach through CommentActivityTest.ask. Favourites are added by server requests before the screen
 * starts; each page's list is then found with page and counted with rows. The first test loads
 * goods ten at a time and follows a row to its detail screen. The second clears the server's
 * favourites by reflection and pulls both lists down. The third calls GoodsCollectAdapter directly
 * to check that a reused row is cleared.
 */
package com.melvitia.activity.person;

import static com.melvitia.activity.person.CommentActivityTest.ask;
import static com.melvitia.activity.person.CommentActivityTest.page;
import static com.melvitia.activity.person.CommentActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.activity.shop.ShopDetailActivity;
import com.melvitia.bean.person.GoodsCollect;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import app.adapter2.GoodsCollectAdapter;
import server.ShopServer;

public class CollectionActivityTest extends ShopTestBase {

    @Test
    public void goodsAndShopsTabsPagedEachRowOpensItsGoodsOrShop() {
        login();
        // Twelve goods are added so the first load of ten leaves two for the footer's load-more
        // tap.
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
        // Position 1 is the first row after the list's pull header; goods 12, the last added,
        // comes first.
        goods.performItemClick(null, 1, 0);
        assertEquals("12", next(collection, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));

        // The shops page is checked only after its tab is tapped and settled, so page can find its
        // fragment.
        collection.findViewById(R.id.tv_two).performClick();
        settle();
        ListView shops = page(collection, 1, R.id.lv_collect);
        assertEquals(1, rows(shops));
        shops.performItemClick(null, 1, 0);
        assertEquals("2", next(collection, ShopDetailActivity.class).getIntent().getStringExtra("store_id"));
    }

    @Test
    public void refreshAfterEveryFavouriteIsRemovedEmptiesBothTabs() throws Exception {
        login();
        ask("act=member_favorites&op=favoritesgoods&fid=1");
        ask("act=member_favorites&op=favoritesstore&fid=2");
        CollectionActivity collection = start(CollectionActivity.class);
        ListView goods = page(collection, 0, R.id.lv_collect);
        collection.findViewById(R.id.tv_two).performClick();
        settle();
        ListView shops = page(collection, 1, R.id.lv_collect);
        // Multiplying the two counts checks in one assertion that each list holds exactly one row.
        assertEquals(1, rows(goods) * rows(shops));
        // the member removes them on the shop's web pages
        Field shop = ShopServer.class.getDeclaredField("shop");
        shop.setAccessible(true);
        Field favs = shop.getType().getDeclaredField("favs");
        favs.setAccessible(true);
        ((List<?>) favs.get(shop.get(server))).clear();

        // Pulling down reloads from the server; the goods tab is brought back before its own list
        // is pulled.
        pullDown(shops);
        assertEquals(0, rows(shops));
        collection.findViewById(R.id.tv_one).performClick();
        settle();
        pullDown(goods);
        assertEquals(0, rows(goods));
    }

    @Test
    public void favouriteWithoutItsGoodsShowsNothingOfTheRowBefore() {
        GoodsCollect collected = new GoodsCollect();
        GoodsCollect.Goods goods = collected.new Goods();
        goods.setGoods_id("1");
        goods.setGoods_name("机油");
        collected.setGoods(goods);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        GoodsCollectAdapter adapter = new GoodsCollectAdapter(Arrays.asList(collected, new GoodsCollect()));
        // The first row's view is passed back as convertView for the second item, which has no
        // goods, so the checks show the adapter clears the reused title and buy tag instead of
        // keeping goods 1's.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertNull(row.findViewById(R.id.tv_buy).getTag());
    }
}
