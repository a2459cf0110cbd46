/*
 * Tests the goods detail screen: prices, sales, picture dots and comments, the quantity limits,
 * and what happens with an empty or unknown goods id. It also covers collecting, adding to the
 * cart with the badge count, and the call, cart and store buttons. detail() opens the screen with
 * a goods_id extra and is reused by the product test. Several steps run first logged out and then
 * after login() on the same screen, so the order of calls inside a test matters.
 */
package com.melvitia.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.activity.shop.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailActivityTest extends ShopTestBase {

    /** Opens a goods the way the lists do (IntentForwarder.forwardGoodsDetail). */
    static GoodsDetailActivity detail(String goodsId) {
        // goods_id is passed as a string, and an empty one is handled differently from an unknown
        // one.
        return start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", goodsId));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsAndKeepsTheQuantityWithinItsLimit() {
        GoodsDetailActivity washing = detail("1");
        assertEquals("普通洗车（五座轿车）", text(washing, R.id.tv_title));
        assertEquals("25.00", text(washing, R.id.tv_promote_price));
        assertEquals("原价: 35.00", text(washing, R.id.tv_origin_price));
        assertEquals("已售: 320", text(washing, R.id.tv_sold));
        assertEquals(3, ((LinearLayout) washing.findViewById(R.id.ll_dot)).getChildCount());
        assertEquals("网友评论(2)", text(washing, R.id.tv_comment_total));
        LinearLayout comments = washing.findViewById(R.id.ll_comment_parent);
        assertEquals(3, comments.getChildCount());
        assertEquals("洗得很干净，速度也快。", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.VISIBLE, washing.findViewById(R.id.tv_select).getVisibility());

        GoodsDetailActivity cleaner = detail("17");
        assertEquals(View.VISIBLE, cleaner.findViewById(R.id.ll_select).getVisibility());
        // Goods 17 stops at 3: starting from 1, two taps reach 3 and the third tap only shows the
        // limit toast.
        for (int i = 0; i < 3; i++) {
            cleaner.findViewById(R.id.tv_plus).performClick();
        }
        assertEquals("3", text(cleaner, R.id.tv_goods_num));
        assertEquals("购买数量达上限了", ShadowToast.getTextOfLatestToast());
        // Three minus taps from 3 stop at 1, which is the floor.
        for (int i = 0; i < 3; i++) {
            cleaner.findViewById(R.id.tv_minus).performClick();
        }
        assertEquals("1", text(cleaner, R.id.tv_goods_num));
    }

    @Test
    public void emptyOrUnknownGoodsHasNoStoreToCallOrEnter() {
        // An empty id shows a toast and finishes the screen at once.
        GoodsDetailActivity empty = detail("");
        assertEquals("商品ID为空,该商品已经不存在了", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        GoodsDetailActivity unknown = detail("999");
        assertEquals("获取数据失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        // The detail request failed, so no store phone or id is known and both buttons only show a
        // toast.
        unknown.findViewById(R.id.ll_contact).performClick();
        assertEquals("商家号码不存在", ShadowToast.getTextOfLatestToast());
        unknown.findViewById(R.id.ll_enter_shop).performClick();
        assertEquals("抱歉，暂时无法进入该商家", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void collectsTheGoodsOnceLoggedIn() {
        GoodsDetailActivity activity = detail("2");
        activity.getCollectView().performClick();
        settle();
        // The login screen is started through the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        login();
        // On the same screen, now logged in, the first tap collects the goods and the second is
        // told it is already collected.
        activity.getCollectView().performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        activity.getCollectView().performClick();
        settle();
        assertEquals("您已经收藏过该商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsToTheCartAndTheBadgeShowsTheCount() {
        GoodsDetailActivity activity = detail("17");
        activity.findViewById(R.id.tv_add_cart).performClick();
        settle();
        // Logged out, the add request fails and the badge stays hidden.
        assertEquals("请求失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cart_num).getVisibility());

        login();
        activity.findViewById(R.id.tv_plus).performClick();
        activity.findViewById(R.id.tv_add_cart).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cart_num).getVisibility());
        // Two units of goods 17 show 1; adding goods 1 later shows 2, so the badge counts distinct
        // goods, not units.
        assertEquals(" 1 ", text(activity, R.id.tv_cart_num));

        activity.findViewById(R.id.ll_goods_detail).performClick();
        GoodsProductActivity product = next(activity, GoodsProductActivity.class);
        product.findViewById(R.id.tv_cart).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A fresh detail screen for goods 1 reads the badge again after its own add.
        GoodsDetailActivity washing = detail("1");
        washing.findViewById(R.id.tv_add_cart).performClick();
        settle();
        assertEquals(" 2 ", text(washing, R.id.tv_cart_num));
    }

    @Test
    public void callsAndEntersTheStoreAndOpensTheCart() {
        GoodsDetailActivity activity = detail("5");
        activity.findViewById(R.id.ll_contact).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // The store phone is called directly with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01065001234", call.getDataString());

        activity.findViewById(R.id.rl_cart).performClick();
        assertEquals(GoodsCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_enter_shop).performClick();
        // Entering the store passes the store id and finishes the detail screen.
        ShopDetailActivity shop = next(activity, ShopDetailActivity.class);
        assertEquals("1", shop.getIntent().getStringExtra("store_id"));
        assertTrue(activity.isFinishing());
    }
}
