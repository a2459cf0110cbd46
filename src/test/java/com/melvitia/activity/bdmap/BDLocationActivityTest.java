/*
 * Follows navigation from a shop to the route guide. The shop detail's navigate icon opens the
 * location screen, and its navigate button starts guidance with the start and end route nodes as
 * serializable extras. Guidance shows the route, toasts on arrival and finishes on back. The
 * second case checks the toasts for an empty or unknown destination, and checks that nothing is
 * started for the unknown one.
 */
package com.melvitia.activity.bdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.shop.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BDLocationActivityTest extends ShopTestBase {

    @Test
    public void routeFromHereToTheShop() {
        ShopDetailActivity shop = start(ShopDetailActivity.class, new Intent().putExtra("store_id", "1"));
        shop.findViewById(R.id.iv_shop_navigate).performClick();
        BDLocationActivity location = next(shop, BDLocationActivity.class);
        // settle runs pending work so that both ends of the route are known before the button is
        // pressed.
        settle();
        location.findViewById(R.id.btn_navigate).performClick();
        settle();

        Intent guide = shadowOf(location).getNextStartedActivity();
        // The start node carries the current location's name, and the end node carries the shop's
        // address. The latitude is compared within 1e-6.
        BNRoutePlanNode from = (BNRoutePlanNode) guide.getSerializableExtra(BDGuideActivity.EXTRA_START_NODE);
        BNRoutePlanNode to = (BNRoutePlanNode) guide.getSerializableExtra(BDGuideActivity.EXTRA_END_NODE);
        assertEquals("东长安街", from.getName());
        assertEquals("北京市朝阳区建国路88号", to.getName());
        assertEquals(39.9087, to.getLatitude(), 1e-6);

        // The same intent is handed to the guidance screen, so it reads the nodes just checked.
        BDGuideActivity guidance = start(BDGuideActivity.class, guide);
        // The route text is the first child of the content view, written as start → end.
        TextView route = (TextView) ((ViewGroup) guidance.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("东长安街 → 北京市朝阳区建国路88号", route.getText().toString());
        route.performClick();
        assertEquals("导航到达目的地！", ShadowToast.getTextOfLatestToast());
        guidance.onBackPressed();
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void noRouteWithoutAFoundDestination() {
        // An empty address toasts at start. The navigate button then fails on the start point, as
        // the second toast shows.
        BDLocationActivity empty = start(BDLocationActivity.class, new Intent().putExtra("key_address", ""));
        assertEquals("目的地为空", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.btn_navigate).performClick();
        assertEquals("定位起始点失败，导致开启导航失败", ShadowToast.getTextOfLatestToast());

        // An address the lookup cannot find gives a no-result toast. Navigating then fails on the
        // destination, not the start.
        BDLocationActivity unknown = start(BDLocationActivity.class, new Intent().putExtra("key_address", "无此地址1号"));
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        unknown.findViewById(R.id.btn_navigate).performClick();
        assertEquals("定位目的地失败，导致开启导航失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
