/*
 * Tests the shake screen's weather line and its violation query. With two saved cars, the query
 * runs for the car marked default and its answer reaches the log. With no car saved, a toast
 * appears and nothing is logged.
 */
package com.melvitia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.bean.db.CarInfo;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ShakeOneShakeActivityTest extends ShopTestBase {

    @Test
    public void weatherAndTheDefaultCarsViolations() {
        // Only the second car has its default flag set to 1.
        DataSupport.saveAll(Arrays.asList(car("京B00001", 0), car("京A12345", 1)));
        ShakeOneShakeActivity shake = start(ShakeOneShakeActivity.class);
        assertEquals("-3℃-8℃", ((TextView) shake.findViewById(R.id.tv_weather_num)).getText().toString());
        assertEquals("天气较好，适宜洗车", ((TextView) shake.findViewById(R.id.tv_wash_car_tip)).getText().toString());
        assertTrue(violationLog().contains("违反禁令标志指示"));
    }

    @Test
    public void withoutACarNoQuery() {
        start(ShakeOneShakeActivity.class);
        assertEquals("你还没有添加过爱车", ShadowToast.getTextOfLatestToast());
        assertEquals("", violationLog());
    }

    private static CarInfo car(String plate, int isDefault) {
        CarInfo car = new CarInfo();
        car.setNum(plate);
        // substring(2) drops the two-character plate prefix, so 京A12345 gets engine E12345 and
        // frame C12345.
        car.setFadongji("E" + plate.substring(2));
        car.setChejia("C" + plate.substring(2));
        car.setMoren(isDefault);
        return car;
    }

    /** What ShakeResultCallback logged of the violation answer. */
    private static String violationLog() {
        // The first entry under this tag that begins with result: is returned; if there is none,
        // the result is the empty string the no-car test expects.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("melvitia")) {
            if (item.msg.startsWith("result:")) {
                return item.msg;
            }
        }
        return "";
    }
}
