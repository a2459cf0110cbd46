/*
 * Runs the balance recharge screen opened from the wallet. An amount that is entered and saved
 * shows the charge fragment, and the sure button goes on to Alipay through PayTask. The first test
 * keeps PayTask unpaid to show that the screen stays open and the server balance stays at 200.00.
 * It then marks PayTask paid, so the screen finishes with RESULT_OK and the wallet, given that
 * result, shows the balance from the server. The second test starts the screen while logged out.
 */
package com.melvitia.activity.person;

import static com.melvitia.activity.goods.GoodsPayActivityTest.awaitOwnThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.fragment.person.ChargeMoneyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChargeActivityTest extends ShopTestBase {

    @Test
    public void amountMakesOrderAlipayUnpaidKeepsBalanceAndPaidShowsServerBalance() {
        login();
        WalletActivity wallet = start(WalletActivity.class);
        wallet.findViewById(R.id.tv_charge).performClick();
        ChargeActivity charge = next(wallet, ChargeActivity.class);

        amount(charge, "50");
        assertTrue(charge.getSupportFragmentManager().findFragmentByTag(ChargeMoneyFragment.TAG) != null);
        assertEquals("50.0元", ((TextView) charge.findViewById(R.id.tv_money)).getText().toString());

        charge.findViewById(R.id.tv_sure).performClick();
        // The condition is always true, so this only waits for the pay thread, letting the unpaid
        // answer come back before the checks.
        awaitOwnThread(() -> true);
        assertFalse(charge.isFinishing());
        assertTrue(CommentActivityTest.ask("act=member&op=json_load_member_info&json=1").contains("200.00"));

        // the member spends from the balance elsewhere; a paid recharge reloads the balance from the server
        CommentActivityTest.ask("act=buy_virtual&op=buy_step3&pd_pay=1&password=" + PASSWORD + "&quantity=1&goods_id=1");
        PayTask.setPaid(true);
        // The paid flag is reset in finally, so a failed wait does not leave later tests with a
        // paid PayTask.
        try {
            charge.findViewById(R.id.tv_sure).performClick();
            // Waits until the paid answer has made the screen finish.
            awaitOwnThread(charge::isFinishing);
        } finally {
            PayTask.setPaid(false);
        }
        assertTrue(charge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
        // The wallet is handed the result by hand; 175.00 differs from the 200.00 held before, so
        // it must be reloaded from the server after the purchase and the recharge.
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("￥175.00", ((TextView) wallet.findViewById(R.id.tv_rest)).getText().toString());
    }

    @Test
    public void emptyAmountIsRefusedAndLoggedOutAnswerOpensLogin() {
        ChargeActivity charge = start(ChargeActivity.class);
        amount(charge, "");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        amount(charge, "50");
        // Logged out, the server's answer to the save sends the screen to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saves and settles, so the fragment and any toast are in place when the caller checks them.
     */
    private static void amount(ChargeActivity charge, String amount) {
        ((EditText) charge.findViewById(R.id.et_money)).setText(amount);
        charge.findViewById(R.id.tv_save).performClick();
        settle();
    }
}
