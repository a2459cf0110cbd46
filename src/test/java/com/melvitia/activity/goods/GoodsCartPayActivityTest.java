/*
 * Tests paying for checked cart goods. checkout() fills the cart, selects all and opens the cart
 * pay screen with the intent the cart started, keeping both the cart and that intent in fields. A
 * finished payment must end the pay screen with RESULT_OK and open the order list, and handing
 * that result back to the cart must close the cart too. Alipay's paid flag is set inside a test
 * and reset after each one.
 */
package com.melvitia.activity.goods;

import static com.melvitia.activity.goods.GoodsCartActivityTest.addToCart;
import static com.melvitia.activity.goods.GoodsPayActivityTest.awaitOwnThread;
import static com.melvitia.activity.goods.GoodsPayActivityTest.confirm;
import static com.melvitia.activity.goods.GoodsPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.activity.person.MyOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class GoodsCartPayActivityTest extends ShopTestBase {

    private GoodsCartActivity cart;
    private Intent payIntent;

    /**
     * PayTask's paid flag is set statically and outlives a test, so it is reset after each one;
     * without this, a later Alipay test would start out already paid.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /** Puts the goods in the cart, checks them all and checks out. */
    private GoodsCartPayActivity checkout(String... goodsIds) {
        addToCart(goodsIds);
        cart = start(GoodsCartActivity.class, new Intent());
        cart.findViewById(R.id.tv_all_select).performClick();
        // This drains earlier started activities, so the next read returns the one the buy tap
        // started for result.
        while (shadowOf(cart).getNextStartedActivity() != null) {
        }
        cart.findViewById(R.id.tv_buy).performClick();
        payIntent = shadowOf(cart).getNextStartedActivityForResult().intent;
        return start(GoodsCartPayActivity.class, payIntent);
    }

    private void assertOrdersOpenAndCartCloses(GoodsCartPayActivity pay) {
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Page index 2 of the order list is the page a finished payment opens.
        assertEquals(2, orders.getIntExtra(MyOrderActivity.KEY_CURRENT_PAGE, 0));
        // Replays the pay screen's result into the cart, as the system would on return.
        shadowOf(cart).receiveResult(payIntent, Activity.RESULT_OK, null);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void payTheCartFromTheBalance() {
        login();
        GoodsCartPayActivity pay = checkout("1", "2", "5");
        // 161.00 minus the 10.0 discount gives 151.00, which fits within the 200.0 balance.
        assertEquals("￥161.00", text(pay, R.id.tv_total_money));
        assertEquals("-￥10.0", text(pay, R.id.tv_prefer_money));
        assertEquals("￥151.00", text(pay, R.id.tv_actual_money));
        assertEquals("￥200.0", text(pay, R.id.tv_rest_money));
        confirm(pay, R.id.pi_rest);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertOrdersOpenAndCartCloses(pay);
    }

    @Test
    public void payTheCartWithAlipay() {
        login();
        GoodsCartPayActivity unpaid = checkout("1");
        confirm(unpaid, R.id.pi_ali);
        // With the flag unset, an Alipay answer starts nothing and leaves the screen open.
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        assertFalse(unpaid.isFinishing());

        // The flag is set before the second checkout so its Alipay answer comes back paid; the
        // finish happens on Alipay's own thread, hence awaitOwnThread.
        PayTask.setPaid(true);
        GoodsCartPayActivity paid = checkout("2");
        confirm(paid, R.id.pi_ali);
        awaitOwnThread(paid::isFinishing);
        assertOrdersOpenAndCartCloses(paid);
    }

    @Test
    public void loggedOutOrShortOfBalance() {
        // An empty goods list is enough here: without login, the screen opens the login screen and
        // finishes.
        Intent intent = new Intent().putParcelableArrayListExtra(GoodsCartPayActivity.KEY_ALL_GOODS, new ArrayList<>());
        GoodsCartPayActivity loggedOut = start(GoodsCartPayActivity.class, intent);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.isFinishing());

        login();
        // Goods 6 costs more than the balance, so paying from the balance is refused and the
        // screen stays.
        GoodsCartPayActivity dear = checkout("6");
        confirm(dear, R.id.pi_rest);
        assertEquals("余额不足，请先充值或者使用第三方支付", ShadowToast.getTextOfLatestToast());
        assertFalse(dear.isFinishing());
    }
}
