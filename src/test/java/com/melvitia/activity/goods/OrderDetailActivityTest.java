/*
 * Tests the order detail screen reached by paying for two units of goods 1 from the balance. It
 * checks the order's name, prices, store and phone, a list of verification codes each with an
 * image, and dialing the store. Opening the screen without an order id shows a toast and finishes;
 * with an id but no login, it opens the login screen.
 */
package com.melvitia.activity.goods;

import static com.melvitia.activity.goods.GoodsPayActivityTest.confirm;
import static com.melvitia.activity.goods.GoodsPayActivityTest.pay;
import static com.melvitia.activity.goods.GoodsPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailActivityTest extends ShopTestBase {

    @Test
    public void orderDetailWithItsCodes() {
        login();
        GoodsPayActivity pay = pay("1", 2);
        confirm(pay, R.id.pi_rest);
        OrderDetailActivity order = next(pay, OrderDetailActivity.class);
        assertEquals("商品名称: 普通洗车（五座轿车）", text(order, R.id.tv_name));
        assertEquals("订单价格: 25.00", text(order, R.id.tv_price));
        // Two units at 25.00 less the 10.00 discount give 40.00, all paid from the balance.
        assertEquals("订单总额: 40.00", text(order, R.id.tv_total));
        assertEquals("(余额支付 40.00)", text(order, R.id.tv_local));
        assertEquals("店铺名称: 洁亮洗车行", text(order, R.id.tv_shop_name));
        assertEquals("用户手机: " + PHONE, text(order, R.id.tv_user_phone));

        ListView list = order.findViewById(R.id.lv_order_code);
        ListAdapter codes = list.getAdapter();
        // The list has one leading row plus one code row per unit bought, and row 0 is skipped
        // below.
        assertEquals(1 + 2, codes.getCount());
        for (int i = 1; i < codes.getCount(); i++) {
            View row = codes.getView(i, null, list);
            assertTrue(((TextView) row.findViewById(R.id.tv_code)).getText().toString()
                    .matches("订单验证码: \\d{12}\\[未使用]"));
            // The icon must hold an actual bitmap, not just an empty drawable.
            assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getBitmap());
        }

        order.findViewById(R.id.tv_shop_tel).performClick();
        Intent call = shadowOf(order).getNextStartedActivity();
        // This screen uses ACTION_DIAL, unlike the detail screen's direct ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01065009012", call.getDataString());
    }

    @Test
    public void noOrderIdOrLoggedOut() {
        OrderDetailActivity none = start(OrderDetailActivity.class, new Intent());
        assertEquals("订单ID为空", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // The test is still logged out, so an id alone leads to login.
        start(OrderDetailActivity.class, new Intent().putExtra(OrderDetailActivity.EXTRA_ORDER_ID, "1"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }
}
