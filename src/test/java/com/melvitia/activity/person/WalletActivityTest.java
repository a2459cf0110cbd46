/*
 * Checks the wallet screen. A logged-in member sees the stored balance and the server's balance
 * log, while a visitor with no stored user is sent to login.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;

public class WalletActivityTest extends ShopTestBase {

    @Test
    public void showsStoredBalanceAndServerLog() {
        login();
        WalletActivity wallet = start(WalletActivity.class);

        assertEquals("￥200.00", ((TextView) wallet.findViewById(R.id.tv_rest)).getText().toString());
        ListView log = wallet.findViewById(R.id.lv_wallet);
        assertEquals(3, log.getAdapter().getCount()); // two heads and the member's one log line
        // Adapter position 2 is the first log line, coming after the two heads counted above.
        View line = log.getAdapter().getView(2, null, log);
        assertEquals("新会员注册赠送预存款", ((TextView) line.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void withoutStoredUserOpensLogin() {
        // Without a stored user the wallet finishes itself and starts the login screen.
        WalletActivity wallet = start(WalletActivity.class);

        assertTrue(wallet.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
