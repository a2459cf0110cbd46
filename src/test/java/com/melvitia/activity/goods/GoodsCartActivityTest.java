/*
 * Exercises the shopping cart screen: goods added from their detail screens show up grouped by
 * store. The test checks the total while items and groups are selected, deselected and deleted,
 * then checks out and clears the cart. addToCart is shared with the cart pay tests. Rows only
 * exist after the list is measured and laid out by hand, so groups() must run again after every
 * change that rebuilds the list.
 */
package com.melvitia.activity.goods;

import static com.melvitia.activity.goods.GoodsPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.goods.BuyG1Info;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GoodsCartActivityTest extends ShopTestBase {

    /** Adds one of each goods to the cart from its detail screen. */
    static void addToCart(String... goodsIds) {
        // Each goods gets its own detail screen and a settle(), so its add request completes
        // before the next one starts.
        for (String id : goodsIds) {
            GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", id));
            detail.findViewById(R.id.tv_add_cart).performClick();
            settle();
        }
    }

    /** The store groups, laid out so their rows can be tapped. */
    private static ListView groups(GoodsCartActivity cart) {
        ListView list = cart.findViewById(R.id.lv_cart);
        // An unattached list has no size and creates no child views; an exact 480 by 4000 pass
        // makes every group row exist so getChildAt can find it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View item(ListView groups, int group, int item) {
        // The rows of a group live inside its ll_parent container and are indexed by position.
        return ((ViewGroup) groups.getChildAt(group).findViewById(R.id.ll_parent)).getChildAt(item);
    }

    private static String money(GoodsCartActivity cart) {
        return text(cart, R.id.tv_money);
    }

    @Test
    public void manageTheCart() {
        login();
        addToCart("1", "2", "5");
        GoodsCartActivity cart = start(GoodsCartActivity.class, new Intent());
        ListView groups = groups(cart);
        // The three goods fall into two stores, and the first store holds two of them.
        assertEquals(2, groups.getChildCount());
        assertEquals("洁亮洗车行", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_title)).getText());
        assertEquals(2, ((ViewGroup) groups.getChildAt(0).findViewById(R.id.ll_parent)).getChildCount());
        assertEquals("驰骋汽车服务中心", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_title)).getText());

        cart.findViewById(R.id.tv_buy).performClick();
        assertEquals("请选择想购买的商品", ShadowToast.getTextOfLatestToast());
        // Select-all toggles: the first tap checks everything for 161.0, the second unchecks
        // everything for 0.0; this path shows one decimal place, while single taps show two.
        cart.findViewById(R.id.tv_all_select).performClick();
        assertEquals("￥161.0", money(cart));
        cart.findViewById(R.id.tv_all_select).performClick();
        assertEquals("￥0.0", money(cart));

        item(groups, 0, 0).findViewById(R.id.iv_select).performClick();
        // One item of 25.00 is checked; checking the whole second group then adds 88.00, giving
        // 113.00.
        assertEquals("￥25.00", money(cart));
        groups.getChildAt(1).findViewById(R.id.iv_all_select).performClick();
        assertEquals("￥113.00", money(cart));

        item(groups, 0, 0).findViewById(R.id.tv_del).performClick();
        settle();
        // Deleting the checked 25.00 item leaves only the second group's 88.00 in the total.
        assertEquals("￥88.00", money(cart));
        groups = groups(cart);
        assertEquals(1, ((ViewGroup) groups.getChildAt(0).findViewById(R.id.ll_parent)).getChildCount());
        groups.getChildAt(1).findViewById(R.id.iv_all_delete).performClick();
        settle();
        // Deleting the whole second group leaves one group and nothing checked.
        assertEquals("￥0.00", money(cart));
        groups = groups(cart);
        assertEquals(1, groups.getChildCount());

        item(groups, 0, 0).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.tv_buy).performClick();
        Intent pay = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(GoodsCartPayActivity.class.getName(), pay.getComponent().getClassName());
        List<BuyG1Info> checked = pay.getParcelableArrayListExtra(GoodsCartPayActivity.KEY_ALL_GOODS);
        assertEquals(1, checked.size());
        // Each checked item becomes a key cart_id[n] and a value made of its cart id, a bar and
        // the quantity.
        assertEquals("cart_id[0]", checked.get(0).getCart_key());
        assertEquals(cart.cartGroups.get(0).get(0).getCart_id() + "|1", checked.get(0).getCart_val());

        // Clearing empties cartGroups at once, and a fresh cart screen then finds no data and
        // shows a toast.
        cart.findViewById(R.id.iv_clear).performClick();
        settle();
        assertEquals(0, cart.cartGroups.size());
        assertEquals("￥0.0", money(cart));
        start(GoodsCartActivity.class, new Intent());
        assertEquals("购物车没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutCartOpensTheLogin() {
        // Without login() the cart loads nothing and opens the login screen instead.
        GoodsCartActivity cart = start(GoodsCartActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
