/*
 * Covers switching cars on ChangeCarActivity. The plan screen's right header button starts it for
 * a result, confirming needs a checked row, and the result fed back to CareServeActivity changes
 * the shown car's name. Cars are added with hot brand 0 as the default and hot brand 1 as the
 * second, so the name goes from 大众 to 丰田. Deleting the checked row leaves nothing checked, and
 * with no cars the screen finishes and opens AddCarActivity.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangeCarActivityTest extends ShopTestBase {

    @Test
    public void theCheckedCarReturnsToTheMaintenancePlan() {
        login();
        AddCarActivityTest.addCar(start(AddCarActivity.class), 0, "京A30001", true);
        AddCarActivityTest.addCar(start(AddCarActivity.class), 1, "京A30002", false);
        CareServeActivity care = start(CareServeActivity.class);
        // The plan first shows the default car, the first one added.
        assertEquals("大众", ((TextView) care.findViewById(R.id.tv_car_name)).getText().toString());

        care.findViewById(R.id.base_tv_right).performClick();
        Intent change = shadowOf(care).getNextStartedActivityForResult().intent;
        ChangeCarActivity cars = start(ChangeCarActivity.class, change);
        cars.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先选择要更换的车型", ShadowToast.getTextOfLatestToast());
        ListView list = cars.findViewById(R.id.lv_change_car);
        // Row 1 holds the second car, and its select icon checks it.
        list.getChildAt(1).findViewById(R.id.iv_select).performClick();
        cars.findViewById(R.id.tv_sure).performClick();
        assertTrue(cars.isFinishing());

        // The result is handed back by hand, using the code and intent the change screen set.
        shadowOf(care).receiveResult(change, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        settle();
        assertEquals("丰田", ((TextView) care.findViewById(R.id.tv_car_name)).getText().toString());
    }

    @Test
    public void deletingTheCheckedCarLeavesNoneChecked() {
        login();
        AddCarActivityTest.addCar(start(AddCarActivity.class), 0, "京A30003", true);
        AddCarActivityTest.addCar(start(AddCarActivity.class), 1, "京A30004", false);
        ChangeCarActivity cars = start(ChangeCarActivity.class);
        ListView list = cars.findViewById(R.id.lv_change_car);
        // The checked row is deleted, so confirming asks for a car again instead of returning the
        // deleted one.
        list.getChildAt(1).findViewById(R.id.iv_select).performClick();
        list.getChildAt(1).findViewById(R.id.ll_delete).performClick();
        settle();
        cars.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先选择要更换的车型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoCarsAddACarOpens() {
        ChangeCarActivity cars = start(ChangeCarActivity.class);
        assertTrue(cars.isFinishing());
        next(cars, AddCarActivity.class);
    }
}
