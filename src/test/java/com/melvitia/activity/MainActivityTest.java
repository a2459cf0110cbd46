/*
 * Covers the main screen. The session check keeps a stored user while the cookies last and clears
 * it once they are gone. It also checks tab switching, the tab handed back from the personal
 * centre, voice search through the recogniser dialog, and the shake detector, which acts only
 * while the screen is resumed.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.discover.ShakeOneShakeActivity;
import com.melvitia.activity.person.PersonInfoActivity;
import com.melvitia.bean.db.UserInfo;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ShopTestBase {

    @Test
    public void sessionCheckKeepsAValidUserAndClearsAnExpiredOne() throws Exception {
        // login() and start come from the base class; the stored user row outlives a start that
        // still has cookies.
        login();
        start(MainActivity.class);
        assertNotNull(DataSupport.findFirst(UserInfo.class));

        // Emptying the HTTP client's cookies makes the next start's session check delete the
        // stored user.
        http.HttpClient.getInstance().getCookieStore().removeAll();
        start(MainActivity.class);
        assertNull(DataSupport.findFirst(UserInfo.class));
    }

    @Test
    public void tabsSwitchThePagerAndThePersonalCentreBringsTheChosenTabBack() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_discover).performClick();
        assertEquals(1, main.getViewPager().getCurrentItem());
        main.findViewById(R.id.tv_main).performClick();
        assertEquals(0, main.getViewPager().getCurrentItem());

        main.findViewById(R.id.iv_user).performClick();
        // peek keeps the for-result request in the queue for next(), and the request is kept here
        // to hand the result back later.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        PersonInfoActivity person = next(main, PersonInfoActivity.class);
        person.findViewById(R.id.tv_discover).performClick();
        // Tapping a tab in the personal centre finishes it with a result.
        assertTrue(person.isFinishing());
        // The result is delivered by hand with the original request, after which the main pager
        // shows item 1.
        shadowOf(main).receiveResult(request, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        assertEquals(1, main.getViewPager().getCurrentItem());
    }

    @Test
    public void voiceSearchOpensResultsForTheWordsAndToastsWhenNoneCame() {
        MainActivity main = start(MainActivity.class);
        speak(main, "米其林");
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("米其林", results.getStringExtra(SearchResultActivity.KEY_KEYWORD));

        // Empty words start nothing and only toast.
        speak(main, "");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("语音识别失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the microphone, types the words into the recogniser and confirms. */
    private static void speak(Activity main, String words) {
        main.findViewById(R.id.iv_voice).performClick();
        Dialog recogniser = ShadowDialog.getLatestDialog();
        // The dialog's content root holds one layout: child 0 is the text box, child 1 the confirm
        // button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) recogniser.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(words);
        layout.getChildAt(1).performClick();
        settle();
    }

    @Test
    public void shakeOverTheThresholdVibratesAndOpensTheShakeScreenOnlyWhileShown() {
        // Built through a controller so the same screen can be paused later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

        // x = 12 with gravity on z stays below the trigger; x = 25 vibrates for 500 ms and opens
        // the shake screen.
        shake(sensors, 12f);
        assertNull(shadowOf(main).getNextStartedActivity());
        shake(sensors, 25f);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals(ShakeOneShakeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After pause the same shake starts nothing.
        controller.pause();
        shake(sensors, 25f);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Sends one accelerometer reading of (x, 0, 9.8), with 9.8 as gravity on the z axis.
     */
    private static void shake(SensorManager sensors, float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, 0f, 9.8f}).build());
    }
}
