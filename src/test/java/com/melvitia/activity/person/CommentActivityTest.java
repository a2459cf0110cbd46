/*
 * Checks the comment screen's two pages, orders awaiting a comment and orders already commented,
 * and holds helpers that other person-screen tests share. ask sends a query through the app's
 * HttpClient and settles until the callback has stored the body. consumedOrder chains three asks
 * to buy goods, read the order's code and exchange it. page and rows find and count the list on a
 * pager page. The test writes a comment for one consumed order, leaves another pending, then
 * follows the pending row to the writing screen.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.TextCallback;
import http.HttpClient;

public class CommentActivityTest extends ShopTestBase {

    @Test
    public void listsPendingAndWrittenAndCommentOpensWriting() {
        login();
        String written = consumedOrder("1");
        // The comment is sent straight to the server, so only the order for goods 8 is still
        // pending.
        ask("act=member_evaluate&op=add&json=1&order_id=" + written + "&goods[" + written + "][comment]=ok");
        String pending = consumedOrder("8");
        CommentActivity comments = start(CommentActivity.class);

        ListView list = page(comments, 0, R.id.x_list_view);
        assertEquals(1, rows(list));
        // getView at position 1 skips the pull header and gives the first real row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("商品名称: 空调滤清器更换", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        row.findViewById(R.id.tv_comment).performClick();
        Intent writing = next(comments, SendCommentActivity.class).getIntent();
        assertEquals(pending, writing.getStringExtra(SendCommentActivity.EXTRA_ORDER_ID));
        // The writing screen receives the row's position, 0 for the first pending order.
        assertEquals(0, writing.getIntExtra("key_comment_position", -1));

        comments.findViewById(R.id.tv_two).performClick();
        settle();
        ListView had = page(comments, 1, R.id.x_list_view);
        assertEquals(1, rows(had));
        assertEquals("商品名称: 普通洗车（五座轿车）",
                ((TextView) had.getAdapter().getView(1, null, had).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    /** Asks the shop server in the app's session, as the logged-in member; the answer's body. */
    static String ask(String query) {
        // A one-element array lets the anonymous callback set the result; it stays null if settle
        // returns before any answer arrives.
        final String[] body = new String[1];
        HttpClient.get("http://www.shop.example/shop/index.php?" + query, new TextCallback() {
            @Override
            public void onText(String text) {
                body[0] = text;
            }
        });
        settle();
        return body[0];
    }

    /** Buys one of the goods from the balance and uses its code at the store's counter: the order waits for its comment. */
    static String consumedOrder(String goodsId) {
        String id = field(ask("act=buy_virtual&op=buy_step3&pd_pay=1&password=" + PASSWORD + "&quantity=1&goods_id=" + goodsId), "order_id");
        String code = field(ask("act=member_vr_order&op=show_order&json=1&order_id=" + id), "vr_code");
        ask("act=store_vr_order&op=exchange&vr_code=" + code);
        return id;
    }

    private static String field(String json, String name) {
        // Matches the first quoted string value for the name, for example "order_id":"12" gives
        // 12; the field must be present and quoted, since group is read right after find.
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        m.find();
        return m.group(1);
    }

    /** The list on a page of a pager screen. */
    static ListView page(FragmentActivity screen, int index, int listId) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<index>, so the page
        // must already be created for the lookup to find it.
        return (ListView) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView().findViewById(listId);
    }

    /** The rows of a list, without its pull heads. */
    static int rows(ListView list) {
        // The pull header and footer make the list's adapter a HeaderViewListAdapter, and only its
        // wrapped adapter counts data rows alone.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
