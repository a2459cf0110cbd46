/*
 * Starts the app's screens by building explicit Intents and putting in the extras each target
 * screen reads. Each screen has its own method. Every method except forwardToLogin starts the
 * screen from the Context the caller passes. These methods add no FLAG_ACTIVITY_NEW_TASK, so that
 * Context should be an Activity. forwardToLogin uses the App instance instead, for callers with no
 * Context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melvitia.App;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.WebViewActivity;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.activity.goods.GoodsPayActivity;
import com.melvitia.activity.goods.OrderDetailActivity;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.activity.person.SendCommentActivity;

/**
 * Starts the app's screens with the extras they read.
 */
public class IntentForwarder {

    /** Opens the login screen; called from callbacks that hold no Context. */
    public static void forwardToLogin() {
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        // Starting an Activity from the application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    public static void forwardGoodsDetail(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // The extra key is the literal "goods_id". GoodsPayActivity receives it under the same
        // literal, so both screens must keep this key.
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    public static void forwardGoodsPay(Context context, String goodsId, int buyNum) {
        Intent intent = new Intent(context, GoodsPayActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra(GoodsPayActivity.EXTRA_BUY_NUM, buyNum);
        context.startActivity(intent);
    }

    public static void forwardOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void forwardSendComment(Context context, String orderId) {
        Intent intent = new Intent(context, SendCommentActivity.class);
        intent.putExtra(SendCommentActivity.EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void forwardWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void forwardCategoryItem(Context context, String title, String cateId) {
        Intent intent = new Intent(context, CategoryItemActivity.class);
        intent.putExtra("key_list_title", title);
        // The category id goes in under the "goods_id" key, next to the title under
        // "key_list_title".
        intent.putExtra("goods_id", cateId);
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
