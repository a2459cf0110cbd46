/*
 * Covers the garage list of LoveCarActivity, where each row slides left to show set-default and
 * delete actions. After cars are added the local CarInfo table is emptied. The screen is then
 * expected to list the logged-in member's cars and store them again. A logged-out user with no
 * stored cars is sent to login, and a member with none sees an empty list without any screen being
 * started. swipeOpen drives the slide with touch events and checks that the row ended fully open,
 * and morenOf lists each car's default flag in order.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.db.CarInfo;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class LoveCarActivityTest extends ShopTestBase {

    @Test
    public void slidesARowOpenToSetTheDefaultOrDeleteAndAddsACar() throws InterruptedException {
        login();
        AddCarActivityTest.addCar(start(AddCarActivity.class), 0, "京A20001", true);
        AddCarActivityTest.addCar(start(AddCarActivity.class), 1, "京A20002", false);
        // With the table emptied, both rows below and the two stored records can only come from
        // the screen's own load.
        DataSupport.deleteAll(CarInfo.class);

        LoveCarActivity garage = start(LoveCarActivity.class);
        ListView list = garage.findViewById(R.id.lv_love_car);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, DataSupport.findAll(CarInfo.class).size());

        ViewGroup row = (ViewGroup) list.getChildAt(1);
        // Row 1 is slid open first so that its default action is reached the way a user would
        // reach it.
        swipeOpen(row);
        row.findViewById(R.id.ll_default).performClick();
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The flags read 0 1: the second car is now the default and the first no longer is.
        assertEquals("0 1", morenOf(DataSupport.findAll(CarInfo.class)));

        swipeOpen((ViewGroup) list.getChildAt(0));
        // Deleting the first car leaves only the second, both in the table and in the adapter.
        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("京A20002", DataSupport.findFirst(CarInfo.class).getNum());
        assertEquals(1, list.getAdapter().getCount());

        DataSupport.deleteAll(CarInfo.class);
        garage = start(LoveCarActivity.class);
        // Reopening with the table emptied again shows the one remaining car, still the default.
        assertEquals("1", morenOf(garage.carList));

        garage.findViewById(R.id.base_tv_right).performClick();
        // The add button starts AddCarActivity for a result. The test runs it with that intent, so
        // the save sets RESULT_OK.
        Intent add = shadowOf(garage).getNextStartedActivityForResult().intent;
        AddCarActivity adding = start(AddCarActivity.class, add);
        AddCarActivityTest.addCar(adding, 3, "京A20003", false);
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        // Delivering RESULT_OK reloads the list. The default car comes first and the new,
        // non-default car second, giving 1 0.
        shadowOf(garage).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("1 0", morenOf(garage.carList));
    }

    @Test
    public void aMemberWithNoCarsSeesAnEmptyGarage() {
        login();
        LoveCarActivity garage = start(LoveCarActivity.class);
        assertEquals(0, garage.carList.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggedOutWithNoStoredCarsOpensLogin() {
        start(LoveCarActivity.class);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * Drags the row's content leftwards past its delete area and lets it settle open. The row's
     * logo is waited for first: a picture that arrives later lays the row out closed again.
     */
    private static void swipeOpen(ViewGroup row) throws InterruptedException {
        ImageView logo = row.findViewById(R.id.iv_image);
        // Waits up to 500 rounds, each a real 10 ms sleep plus 10 ms of main-looper time, for the
        // logo to arrive.
        for (int i = 0; i < 500 && logo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A further 100 ms lets the layout that follows the logo finish before the row is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float y = row.getHeight() / 2f;
        // The drag starts 10 pixels in from the right edge and moves left in ten steps of a tenth
        // of x each, ending at x 0.
        float x = row.getWidth() - 10;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        // The gesture lasts 120 ms, and one second of looper time lets the row settle before it is
        // checked.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Open means child 0, the content, is shifted left by exactly the width of child 1, the
        // action area.
        assertEquals(-row.getChildAt(1).getWidth(), row.getChildAt(0).getLeft());
    }

    private static String morenOf(List<CarInfo> cars) {
        StringBuilder text = new StringBuilder();
        for (CarInfo car : cars) {
            // Flags are joined by single spaces with none leading, so two cars give a string such
            // as 0 1.
            text.append(text.length() > 0 ? " " : "").append(car.getMoren());
        }
        return text.toString();
    }
}
