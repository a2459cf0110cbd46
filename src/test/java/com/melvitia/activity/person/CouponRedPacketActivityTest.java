/*
 * Checks that both pages of the vouchers screen list the logged-in member's vouchers: the first
 * page only the one discount coupon, the second all three.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;

public class CouponRedPacketActivityTest extends ShopTestBase {

    @Test
    public void bothTabsListTheMembersVouchers() {
        login();
        CouponRedPacketActivity vouchers = start(CouponRedPacketActivity.class);
        ListView coupons = list(vouchers, 0);
        assertEquals(1, coupons.getAdapter().getCount()); // the discount coupon (type 1)
        assertEquals("全场通用", ((TextView) coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.tv_desc)).getText());

        vouchers.findViewById(R.id.tv_two).performClick();
        settle();
        assertEquals(3, list(vouchers, 1).getAdapter().getCount()); // all the member's vouchers
    }

    /**
     * Uses the same pager tag lookup as CommentActivityTest.page, for the lv_coupon_packet list;
     * counts are taken on the list's own adapter with no header unwrapping.
     */
    private static ListView list(CouponRedPacketActivity screen, int page) {
        return (ListView) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView().findViewById(R.id.lv_coupon_packet);
    }
}
