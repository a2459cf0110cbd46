/*
 * Checks the order list screen's four tabs and the buttons each row shows. buy starts the pay
 * screen for one goods and confirms with the balance or Alipay. useCode exchanges a paid order's
 * code at the server. rows checks a tab's radio button and builds each data row's view. shown
 * turns those rows into a string of names and visible buttons. The first test makes one unpaid,
 * one paid and one used order and follows a button on each tab; the second cancels unpaid orders
 * from two tabs.
 */
package com.melvitia.activity.person;

import static com.melvitia.activity.goods.GoodsPayActivityTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.goods.GoodsPayActivity;
import com.melvitia.activity.goods.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivityTest extends ShopTestBase {

    /** Buys one of the goods the way the pay screen does, by the balance or by Alipay (unpaid). */
    private static GoodsPayActivity buy(String goodsId, int way) {
        // The goods id and a buy number of 1 are passed as extras to the pay screen.
        GoodsPayActivity pay = start(GoodsPayActivity.class, new Intent().putExtra("goods_id", goodsId)
                .putExtra(GoodsPayActivity.EXTRA_BUY_NUM, 1));
        confirm(pay, way);
        return pay;
    }

    /** The store takes the paid order's code at its counter, so the order waits for its comment. */
    private void useCode(GoodsPayActivity paid) throws Exception {
        // Paying opens the order detail screen; the first row after its code list's header holds
        // the code.
        OrderDetailActivity order = next(paid, OrderDetailActivity.class);
        ListView list = order.findViewById(R.id.lv_order_code);
        TextView code = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_code);
        // The exchange goes straight to the test server's port rather than through the app's
        // session; replaceAll strips every non-digit from the shown text, leaving only the code.
        new URL("http://127.0.0.1:" + server.port() + "/shop/index.php?act=store_vr_order&op=exchange&vr_code="
                + code.getText().toString().replaceAll("\\D", "")).openStream().close();
    }

    /** Opens the tab and lists its rows as goods name and the buttons shown. */
    private static List<View> rows(MyOrderActivity orders, int tab) {
        ((RadioButton) orders.statusGroup.getChildAt(tab)).setChecked(true);
        settle();
        // statusGroup and fragments are read directly off the screen; checking a tab's radio
        // button and settling loads that tab's fragment first.
        ListView list = orders.fragments.get(tab).getView().findViewById(R.id.x_list_view);
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Only positions between the header and footer views are data rows; each one is built
        // fresh with no convertView.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static String shown(List<View> rows) {
        StringBuilder s = new StringBuilder();
        for (View row : rows) {
            s.append(((TextView) row.findViewById(R.id.tv_title)).getText());
            // Only the visible buttons of tv_comment and tv_buy are written after the title, so a
            // row with both shown reads title, space, first label, space, second label, then the
            // semicolon.
            for (int id : new int[] {R.id.tv_comment, R.id.tv_buy}) {
                TextView button = row.findViewById(id);
                if (button.getVisibility() == View.VISIBLE) {
                    s.append(' ').append(button.getText());
                }
            }
            s.append(';');
        }
        return s.toString();
    }

    private static void tap(View row, int button, Class<?> screen) {
        // Drains activities already started, so the check below reads the one started by this tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        row.findViewById(button).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void fourTabsWithTheirButtons() throws Exception {
        login();
        // Goods 1 is paid and its code used, goods 5 is paid only, and goods 2 is left unpaid with
        // Alipay.
        useCode(buy("1", R.id.pi_rest));
        buy("5", R.id.pi_rest);
        buy("2", R.id.pi_ali);
        // as the personal centre opens it, on 全部; the tab of orders to serve is tapped straight from there
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent());
        // The all tab lists the newest order first, here goods 2, 5, then 1.
        assertEquals("精致洗车（含内饰清洁） 取消订单 立即支付;座椅空调杀菌消毒 查看订单;普通洗车（五座轿车） 查看订单 评价;",
                shown(rows(orders, 0)));
        List<View> toServe = rows(orders, 2);
        assertEquals("座椅空调杀菌消毒 查看订单;", shown(toServe));
        // On the to-serve tab, tv_comment opens the order detail.
        tap(toServe.get(0), R.id.tv_comment, OrderDetailActivity.class);
        List<View> unpaid = rows(orders, 1);
        assertEquals("精致洗车（含内饰清洁） 取消订单 立即付款;", shown(unpaid));
        // On the unpaid tab tv_buy opens the pay screen; on the to-comment tab it opens comment
        // writing.
        tap(unpaid.get(0), R.id.tv_buy, GoodsPayActivity.class);
        List<View> toComment = rows(orders, 3);
        assertEquals("普通洗车（五座轿车） 查看订单 评价晒单;", shown(toComment));
        tap(toComment.get(0), R.id.tv_buy, SendCommentActivity.class);

        // as the cart's payment opens it, on the tab of orders to serve
        MyOrderActivity fromCart = start(MyOrderActivity.class, new Intent().putExtra(MyOrderActivity.KEY_CURRENT_PAGE, 2));
        // KEY_CURRENT_PAGE 2 opens on the to-serve tab, and its rows match those from the first
        // screen.
        assertEquals("座椅空调杀菌消毒 查看订单;", shown(rows(fromCart, 2)));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        login();
        buy("2", R.id.pi_ali);
        buy("3", R.id.pi_ali);
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent());
        List<View> all = rows(orders, 0);
        List<View> unpaid = rows(orders, 1);
        // Goods 3, bought last, is first on the unpaid tab; its tv_comment cancels it and leaves
        // goods 2's order there.
        unpaid.get(0).findViewById(R.id.tv_comment).performClick();
        settle();
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("精致洗车（含内饰清洁） 取消订单 立即付款;", shown(rows(orders, 1)));

        all = rows(orders, 0);
        // Row 1 is goods 2's order; once cancelled it offers only buying again, while row 0 still
        // shows its cancel button.
        all.get(1).findViewById(R.id.tv_comment).performClick();
        settle();
        assertEquals("无水洗车 取消订单 立即支付;精致洗车（含内饰清洁） 再次购买;", shown(rows(orders, 0)));

        // the first order is already cancelled, though this tab still offers it: the shop refuses
        ShadowToast.reset();
        rows(orders, 0).get(0).findViewById(R.id.tv_comment).performClick();
        settle();
        // The refused cancel shows no toast and leaves the list as it was.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("无水洗车 取消订单 立即支付;精致洗车（含内饰清洁） 再次购买;", shown(rows(orders, 0)));
    }
}
