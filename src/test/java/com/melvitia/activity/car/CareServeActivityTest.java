/*
 * Covers the maintenance plan screen, reached from the main tile by a logged-in member with a
 * stored car. Selecting a recommended goods item in a row sets the total and tags the total view
 * with the goods id. The cart and buy buttons then use that id, and other parts of the row open
 * the goods or its category. The more-care list opens categories by title and id. Without a car
 * the screen finishes and opens AddCarActivity, and with nothing selected both buttons are
 * refused.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.MainActivity;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.activity.goods.GoodsPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CareServeActivityTest extends ShopTestBase {

    @Test
    public void picksARecommendedItemForTheCartOrToBuyAndListsAllItems() {
        login();
        AddCarActivityTest.addCar(start(AddCarActivity.class), 0, "京A40001", true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mi_custom_maintain).performClick();
        CareServeActivity care = next(main, CareServeActivity.class);
        assertEquals(3, care.serveDetails.size());
        assertEquals("￥0.00", care.getTotalMoneyView().getText().toString());

        ListView list = care.findViewById(R.id.lv_small_maintain);
        // The second icon of list row 1 is expected to select goods 1 of serveDetails entry 0.
        // That goods id becomes the total view's tag.
        View row = list.getChildAt(1);
        row.findViewById(R.id.iv_select_icon2).performClick();
        String goodsId = care.serveDetails.get(0).getGoods().get(1).getGoods_id();
        assertEquals(goodsId, care.getTotalMoneyView().getTag());
        // The total is shown as ￥ plus the raw price, here 399.0, while the empty total reads
        // 0.00.
        assertEquals("￥399.0", care.getTotalMoneyView().getText().toString());
        care.findViewById(R.id.tv_cart).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Buy passes the tagged goods id on to the pay screen.
        care.findViewById(R.id.tv_buy).performClick();
        assertEquals(goodsId, started(care, GoodsPayActivity.class).getStringExtra("goods_id"));

        // The item opens its goods detail, and the row title opens that group's category titled
        // 小保养.
        row.findViewById(R.id.cs_item_one).performClick();
        started(care, GoodsDetailActivity.class);
        row.findViewById(R.id.tv_title).performClick();
        assertEquals("小保养", started(care, CategoryItemActivity.class).getStringExtra("key_list_title"));

        care.findViewById(R.id.tv_more_care).performClick();
        MoreCareActivity more = next(care, MoreCareActivity.class);
        ListView items = more.findViewById(R.id.lv_car_more);
        assertEquals(5, items.getAdapter().getCount());
        // Item 3 of the five opens the category 刹车油 with id 1123.
        AddCarActivityTest.click(items, 3);
        Intent category = started(more, CategoryItemActivity.class);
        assertEquals("刹车油 1123", category.getStringExtra("key_list_title") + " " + category.getStringExtra("goods_id"));
    }

    @Test
    public void nothingPickedIsRefusedAndNoCarOpensAddACar() {
        CareServeActivity none = start(CareServeActivity.class);
        assertTrue(none.isFinishing());
        next(none, AddCarActivity.class);

        login();
        AddCarActivityTest.addCar(start(AddCarActivity.class), 0, "京A40002", false);
        CareServeActivity care = start(CareServeActivity.class);
        care.findViewById(R.id.tv_cart).performClick();
        assertEquals("请先选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the next assertion can only pass on a toast from the buy
        // button.
        ShadowToast.reset();
        care.findViewById(R.id.tv_buy).performClick();
        assertEquals("请先选择需要购买的商品", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes the next activity started from the screen and fails unless it is the expected class.
     * The intent is returned so the caller can read its extras.
     */
    static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
