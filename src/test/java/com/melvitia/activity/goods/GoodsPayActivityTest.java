/*
 * Tests buying a single goods: the pay screen's totals, discount and balance, each way to pay,
 * coupon picking, and the login, missing-goods and balance checks. It also holds helpers that the
 * cart pay and order tests share. confirm() clears earlier started activities, picks a way to pay,
 * taps the confirm button, then waits in the way that pay method answers. awaitOwnThread() polls
 * for work done on threads that settle() does not drive.
 */
package com.melvitia.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.db.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

public class GoodsPayActivityTest extends ShopTestBase {

    /**
     * AliPayTask, like the image loader, answers from a thread of its own, which settle() does not
     * count: settles, then pauses and settles again until done holds (about five seconds at most).
     * An unpaid Alipay answer changes nothing, so () -> true waits the one pause.
     */
    public static void awaitOwnThread(BooleanSupplier done) {
        settle();
        // 25 rounds of 200 ms keep the wait to about five seconds; if done never holds, the method
        // returns quietly and the caller's asserts report the failure.
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of carrying on with a partial wait.
                throw new AssertionError(e);
            }
            settle();
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    /** The pay screen as IntentForwarder.forwardGoodsPay opens it. */
    static GoodsPayActivity pay(String goodsId, int num) {
        // num sets the quantity the pay screen prices.
        return start(GoodsPayActivity.class, new Intent().putExtra("goods_id", goodsId)
                .putExtra(GoodsPayActivity.EXTRA_BUY_NUM, num));
    }

    /** Picks a way to pay and confirms; an Alipay answer comes from its own thread. */
    public static void confirm(Activity pay, int way) {
        // Empties the started-activity queue, so a later read sees only what this confirm started.
        while (shadowOf(pay).getNextStartedActivity() != null) {
        }
        pay.findViewById(way).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        // Only Alipay answers on its own thread; the other ways finish within settle().
        if (way == R.id.pi_ali) {
            awaitOwnThread(() -> true);
        } else {
            settle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buyOneGoodsAndPayFromTheBalance() {
        login();
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "1"));
        detail.findViewById(R.id.tv_plus).performClick();
        detail.findViewById(R.id.tv_buy).performClick();
        GoodsPayActivity pay = next(detail, GoodsPayActivity.class);
        // Goods 1 at 25.00 times 2 after one plus tap gives 50.00, and less 10.0 gives 40.00
        // against the 200.00 balance.
        assertEquals("￥50.00", text(pay, R.id.tv_total_money));
        assertEquals("-￥10.0", text(pay, R.id.tv_prefer_money));
        assertEquals("￥40.00", text(pay, R.id.tv_actual_money));
        assertEquals("￥200.00", text(pay, R.id.tv_rest_money));

        // Each of these two ways answers with its own toast.
        confirm(pay, R.id.pi_weixin);
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());
        confirm(pay, R.id.pi_bank);
        assertEquals("银行卡支付", ShadowToast.getTextOfLatestToast());
        // the billing stand-in answers unpaid: no message, no order detail, the screen stays
        confirm(pay, R.id.pi_ali);
        assertEquals("银行卡支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());

        // Paying from the balance finishes the screen and opens the order detail with the bought
        // quantity.
        confirm(pay, R.id.pi_rest);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        OrderDetailActivity order = next(pay, OrderDetailActivity.class);
        assertEquals("购买数量: 2", text(order, R.id.tv_num));
        assertEquals("订单状态: 待服务", text(order, R.id.tv_state));
    }

    @Test
    public void theBalanceIsPaidWithThePasswordTheMemberTyped() {
        // the shop's pay detail carries the member's password; the pay must send the typed one
        UserInfo user = login();
        // Saving a different member password makes the stored one differ from what is typed, and
        // the error shows which one the pay sent.
        user.setMember_pwd("654321");
        user.saveFast();
        GoodsPayActivity pay = pay("1", 1);
        confirm(pay, R.id.pi_rest);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void pickACoupon() {
        login();
        GoodsPayActivity pay = pay("6", 1);
        // Goods 6 starts with a 39.9 coupon: 399.00 less 39.9 is 359.10.
        assertEquals("-￥39.9", text(pay, R.id.tv_prefer_money));
        assertEquals("￥359.10", text(pay, R.id.tv_actual_money));
        pay.findViewById(R.id.tv_prefer_money).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        SelectQuanActivity quan = start(SelectQuanActivity.class, pick);
        ListView list = quan.findViewById(R.id.lv_quan);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the 30.0 coupon; once its result is replayed into the pay screen, 399.00 less
        // 30.0 gives 369.00.
        shadowOf(list).performItemClick(1);
        assertTrue(quan.isFinishing());
        shadowOf(pay).receiveResult(pick, shadowOf(quan).getResultCode(), shadowOf(quan).getResultIntent());
        assertEquals("-￥30.0", text(pay, R.id.tv_prefer_money));
        assertEquals("￥369.00", text(pay, R.id.tv_actual_money));

        // Goods 19 has no coupon, so tapping the coupon field only shows a toast.
        GoodsPayActivity plain = pay("19", 1);
        plain.findViewById(R.id.tv_prefer_money).performClick();
        assertEquals("没有可用的优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginGoodsAndBalanceChecks() {
        GoodsPayActivity loggedOut = pay("1", 1);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.isFinishing());

        login();
        // An unknown id shows a toast and finishes the screen.
        GoodsPayActivity missing = pay("999", 1);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        GoodsPayActivity dear = pay("6", 1);
        // Goods 6 at 359.10 exceeds the 200 balance, so paying from the balance is refused and the
        // screen stays.
        confirm(dear, R.id.pi_rest);
        assertEquals("余额不足，请先充值或者使用第三方支付", ShadowToast.getTextOfLatestToast());
        assertFalse(dear.isFinishing());

        // two pay screens read the same balance; after the first is paid the shop refuses the second
        GoodsPayActivity first = pay("5", 2);
        GoodsPayActivity second = pay("2", 2);
        confirm(first, R.id.pi_rest);
        assertTrue(first.isFinishing());
        // The second screen still shows the balance it read before the first payment; only the
        // server's refusal stops it.
        confirm(second, R.id.pi_rest);
        assertEquals("预存款余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }
}
