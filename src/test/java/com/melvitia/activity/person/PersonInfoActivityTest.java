/*
 * Robolectric tests of the personal centre screen. Logged in, it shows the stored member's
 * nickname, level, points and avatar, and each entry row starts its own screen. Logged out, it
 * hides the member header and offers the login entry instead. Each click is checked through the
 * intent the activity last started, or through the latest toast for entries that only show a
 * message.
 */
package com.melvitia.activity.person;

import static com.melvitia.activity.goods.GoodsPayActivityTest.awaitOwnThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.AboutActivity;
import com.melvitia.activity.MainActivity;
import com.melvitia.activity.car.LoveCarActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoActivityTest extends ShopTestBase {

    @Test
    public void loggedInShowsTheStoredMemberAndEachEntryOpensItsScreen() {
        // Logging in before the main screen starts is what puts the personal screen in its
        // logged-in state. The second test skips this step and gets the login entry.
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.iv_user).performClick();
        // The personal screen is reached the way a user reaches it, from the user icon on the main
        // screen, rather than by starting it directly.
        PersonInfoActivity person = next(main, PersonInfoActivity.class);

        assertEquals(View.VISIBLE, person.findViewById(R.id.ll_head).getVisibility());
        assertEquals(View.GONE, person.findViewById(R.id.ll_head_no_login).getVisibility());
        assertEquals("昵称: 测试车主", text(person, R.id.tv_nickname));
        assertEquals("普通会员", text(person, R.id.tv_vip));
        assertEquals("积分:0", text(person, R.id.tv_grade));
        ImageView avatar = person.findViewById(R.id.iv_avatar);
        // The avatar is not set at once, so the test waits until the image view holds a
        // BitmapDrawable. The assert that follows gives a named failure if the wait ends without
        // one.
        awaitOwnThread(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertTrue("avatar not shown", avatar.getDrawable() instanceof BitmapDrawable);

        // entries and screens are parallel arrays. The view at index i must start the class at the
        // same index, so a new entry has to be added at the same position in both.
        int[] entries = {R.id.tv_wallet, R.id.tv_collect, R.id.tv_setting, R.id.tv_coupon, R.id.tv_my_order,
                R.id.pi_love_car, R.id.pi_comment, R.id.pi_record, R.id.pi_feedback, R.id.pi_about};
        Class<?>[] screens = {WalletActivity.class, CollectionActivity.class, SettingActivity.class,
                CouponRedPacketActivity.class, MyOrderActivity.class, LoveCarActivity.class, CommentActivity.class,
                RecordActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            person.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop
            // checks only the intent started by its own click.
            assertEquals(screens[i].getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        }
        person.findViewById(R.id.tv_setting).performClick();
        // The settings entry also passes the stored nickname as the nick_name extra.
        assertEquals("测试车主", shadowOf(person).getNextStartedActivity().getStringExtra("nick_name"));

        // These two entries start no screen. They only show a toast, so the latest toast text is
        // checked instead.
        person.findViewById(R.id.pi_sold_serve).performClick();
        assertEquals("您没有符合条件的订单", ShadowToast.getTextOfLatestToast());
        person.findViewById(R.id.pi_recommend_award).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        PersonInfoActivity person = start(PersonInfoActivity.class);
        assertEquals(View.GONE, person.findViewById(R.id.ll_head).getVisibility());
        assertEquals(View.VISIBLE, person.findViewById(R.id.ll_head_no_login).getVisibility());
        person.findViewById(R.id.tv_login).performClick();
        next(person, LoginActivity.class);
    }

    /**
     * Reads a view's text as a String. The id must belong to a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
