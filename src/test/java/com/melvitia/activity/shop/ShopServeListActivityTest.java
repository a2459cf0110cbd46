/*
 * Opens a shop's service list from the shop detail screen, then checks the goods ids it shows in
 * three states: as first loaded, after a sort choice, and after a service filter. It then taps a
 * row and checks that goods detail opens for the one remaining id.
 */
package com.melvitia.activity.shop;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

import org.junit.Test;
import org.robolectric.Shadows;

public class ShopServeListActivityTest extends ShopTestBase {

    /**
     * Joins the ids of the list's goods in their current order with single spaces, so goods 5 then
     * 6 give "5 6". The trim drops the trailing space, and an empty list gives "".
     */
    private static String ids(ShopServeListActivity list) {
        StringBuilder ids = new StringBuilder();
        for (GoodsItemBean goods : list.goodsList) {
            ids.append(goods.getGoods_id()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void listsTheShopsServicesByServiceAndSort() {
        ShopDetailActivity shop = ShopDetailActivityTest.openShop("1");
        shop.findViewById(R.id.tv_serve_more).performClick();
        ShopServeListActivity list = next(shop, ShopServeListActivity.class);
        assertEquals("5 6 7 8 9 10", ids(list));

        // Menus are driven through the shared pick helper with index 3, and the expected id order
        // records what that choice must produce.
        ShopEntityListActivityTest.pick(list, R.id.ll_order, 3);
        assertEquals("10 9 5 8 6 7", ids(list));

        ShopEntityListActivityTest.pick(list, R.id.ll_select, 3);
        assertEquals("上门服务", list.selectText.getText().toString());
        assertEquals("10", ids(list));

        // Position 1 is expected to open goods 10, the only goods left after the filter.
        Shadows.shadowOf((ListView) list.findViewById(R.id.lv_category)).performItemClick(1);
        assertEquals("10", next(list, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }
}
