/*
 * Exercises MainActivity's home tab against the test server. Home items, recommendations,
 * guess-like entries and banner pages are filled from server data. Each tap is checked by the
 * screen it starts with its title and goods id extras, or by the toast it shows. Further tests
 * check that the banner advances on its own, that a stopped server gives the network-failure
 * toast, and that the quick tiles and the plus-menu dialog start their screens or dial and share
 * intents. The tap, opened and menu helpers each click once and then take the next started intent
 * from Robolectric's shadow activity, so every check reads only the intent its own click caused.
 */
package com.melvitia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.AllCategoryActivity;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.HomeServeActivity;
import com.melvitia.activity.MainActivity;
import com.melvitia.activity.WashCarActivity;
import com.melvitia.activity.WebViewActivity;
import com.melvitia.activity.car.CareServeActivity;
import com.melvitia.activity.car.SelectCarTyreActivity;
import com.melvitia.activity.person.CollectionActivity;
import com.melvitia.activity.person.FeedbackActivity;
import com.melvitia.activity.person.WalletActivity;
import com.melvitia.view.MainItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainFragmentTest extends ShopTestBase {

    @Test
    public void homePageFillsFromTheServerAndEachItemOpensWhatItsTypeSays() {
        MainActivity main = start(MainActivity.class);
        View home = main.getWindow().getDecorView();
        assertEquals("普通洗车", ((MainItem) home.findViewWithTag("MainItem0")).getTv().getText().toString());
        // tap gives "class title id". For example, MainItem0 yields HomeServeActivity with title
        // 普通洗车 and id 1111, while MainItem7 yields "null null" because its intent carries neither
        // extra.
        assertEquals(HomeServeActivity.class.getName() + " 普通洗车 1111", tap(main, home.findViewWithTag("MainItem0")));
        assertEquals(CategoryItemActivity.class.getName() + " 轮胎 151", tap(main, home.findViewWithTag("MainItem3")));
        assertEquals(AllCategoryActivity.class.getName() + " null null", tap(main, home.findViewWithTag("MainItem7")));
        assertEquals(HomeServeActivity.class.getName() + " 无水洗车 1110", tap(main, home.findViewWithTag("MainRecm2")));
        assertEquals(CategoryItemActivity.class.getName() + " 米其林轮胎 151", tap(main, home.findViewWithTag("MainGuessLike0")));

        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment at position 0 of view_pager.
        MainFragment fragment = (MainFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        List<String> opened = new ArrayList<>();
        // The expected list follows adViews order. The second page also reports a web URL built
        // from the server's port, and the fourth opens nothing, so tap reports its toast instead.
        for (View page : fragment.adViews) {
            opened.add(tap(main, page));
        }
        assertEquals("[" + CategoryItemActivity.class.getName() + " 洗车美容 1109, "
                + WebViewActivity.class.getName() + " null null http://127.0.0.1:" + server.port() + "/page/activity, "
                + HomeServeActivity.class.getName() + " 保养维修 1120, toast 轮胎节即将开始，敬请期待]", opened.toString());

        // The current page and the dot's left margin are read before time passes, so both checks
        // stay relative to wherever the banner started.
        ViewPager banner = main.findViewById(R.id.vp_main_ad);
        int page = banner.getCurrentItem();
        View dot = main.findViewById(R.id.view_slide);
        int dotLeft = ((ViewGroup.MarginLayoutParams) dot.getLayoutParams()).leftMargin;
        // Advancing the main looper by 3000 ms is expected to move the banner exactly one page and
        // to shift the indicator dot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(page + 1, banner.getCurrentItem());
        assertNotEquals(dotLeft, ((ViewGroup.MarginLayoutParams) dot.getLayoutParams()).leftMargin);
    }

    /** Taps a home item; says which screen opened with its title and id, or the toast it showed. */
    private static String tap(MainActivity main, View item) {
        // Clears earlier toasts, so a click that opens no screen reports only its own toast, or
        // "toast null" if it showed none.
        ShadowToast.reset();
        item.performClick();
        // getNextStartedActivity consumes the intent it returns, so the next tap cannot see this
        // one's.
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null) {
            return "toast " + ShadowToast.getTextOfLatestToast();
        }
        String url = intent.getStringExtra("key_web_view_url");
        // The URL is appended only when key_web_view_url is present, so other screens keep the
        // three-part form.
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("key_list_title")
                + " " + intent.getStringExtra("goods_id") + (url == null ? "" : " " + url);
    }

    @Test
    public void homePageThatCannotBeLoadedSaysSo() {
        // With the server stopped before the activity starts, the home request fails. The expected
        // text is read from the string resource rather than written out.
        server.stop();
        start(MainActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_network_failure),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickTilesOpenWashCarMaintenanceTyresAndDialTheRescueNumber() {
        MainActivity main = start(MainActivity.class);
        assertEquals(WashCarActivity.class.getName(), opened(main, R.id.mi_wash_car).getComponent().getClassName());
        assertEquals(CareServeActivity.class.getName(), opened(main, R.id.mi_custom_maintain).getComponent().getClassName());
        assertEquals(SelectCarTyreActivity.class.getName(), opened(main, R.id.mi_car_tyre).getComponent().getClassName());
        // The rescue tile starts no screen class but an ACTION_DIAL intent with a tel: URI.
        Intent call = opened(main, R.id.mi_breakout);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    private static Intent opened(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void plusMenuOpensWalletFeedbackCollectionAndSharesTheDownloadText() {
        MainActivity main = start(MainActivity.class);
        assertEquals(WalletActivity.class.getName(), menu(main, R.id.tv_wallet).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), menu(main, R.id.tv_advice).getComponent().getClassName());
        assertEquals(CollectionActivity.class.getName(), menu(main, R.id.tv_collect).getComponent().getClassName());

        // The share entry opens a second dialog instead of a screen, so the latest dialog is now
        // the share dialog. Its text must mention 下载网址 and must reappear as EXTRA_TEXT of the send
        // intent wrapped inside the chooser.
        menu(main, R.id.tv_share);
        Dialog share = ShadowDialog.getLatestDialog();
        String text = ((TextView) share.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text, text.contains("下载网址"));
        share.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Reopens the menu from iv_add on every call, so each entry is clicked in a freshly shown
     * dialog.
     */
    private static Intent menu(MainActivity main, int entry) {
        main.findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // Runs work posted to the main looper, so a screen started from posted work has been
        // started before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
