/*
 * Fills in the add-car form the way a user would. Brand and type come from CarBrandActivity and
 * CarTypeActivity: each is started by hand with the intent AddCarActivity requested, and its
 * result intent is fed back. The other choices are picker dialogs, and the text items are set
 * directly. The tests check a full save into the LitePal CarInfo table followed by the tyre
 * screen, the order in which missing fields are refused, and that a logged-out save opens login.
 * addCar and click are shared with the other car screen tests.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.MainActivity;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.db.CarInfo;
import com.melvitia.view.CarEditItem;
import com.melvitia.view.CarInfoItem;
import com.melvitia.view.PickerView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class AddCarActivityTest extends ShopTestBase {

    @Test
    public void addsACarFromTheMaintenanceTileAndGoesOnToItsTyres() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mi_custom_maintain).performClick();
        // The maintenance tile opens CareServeActivity. With no stored car, that screen goes on to
        // AddCarActivity.
        AddCarActivity add = next(next(main, CareServeActivity.class), AddCarActivity.class);

        CarEditItem engine = add.findViewById(R.id.cei_fdj);
        // The arrow beside the engine field opens a help dialog, and a tap on its parent layout
        // closes it.
        engine.findViewById(R.id.iv_arrow).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.ll_parent).performClick();
        assertFalse(help.isShowing());

        pickBrandAndType(add, 0);
        assertEquals("大众", ((CarInfoItem) add.findViewById(R.id.cii_brand)).valueView.getText().toString());
        pick(add, R.id.cii_power, "1.2T", null);
        // Both years are taken from the clock, three and two years back, so the expected record
        // below is built from the same values.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pick(add, R.id.cii_generate, (year - 3) + "年", null);
        // The road-time dialog sets its second picker too, giving month 03.
        pick(add, R.id.cii_route, (year - 2) + "年", "03月");
        fillAndSave(add, "12000", "京A10001", true);

        CarInfo car = DataSupport.findFirst(CarInfo.class);
        // The expected fields, in order: brand, type, power, build year, road year-month, mileage,
        // plate, engine number, frame number and default flag. The flag is 1 because the default
        // toggle was tapped.
        assertEquals("大众 速腾 1.2T " + (year - 3) + " " + (year - 2) + "-03 12000 京A10001 E10001 F10001 1",
                car.getPinpai() + " " + car.getChexing() + " " + car.getPailiang() + " " + car.getNianfen() + " "
                        + car.getShanglu() + "-" + car.getYuefen() + " " + car.getMile() + " " + car.getNum() + " "
                        + car.getFadongji() + " " + car.getChejia() + " " + car.getMoren());
        // The car's tyre sizes are stored as one string joined with a semicolon.
        assertEquals("205/55R16;225/45R17", car.getLuntai());
        assertTrue(add.isFinishing());
        next(add, SelectCarTyreActivity.class);
    }

    @Test
    public void everyFieldIsRequiredAndATypeNeedsABrand() {
        login();
        AddCarActivity add = start(AddCarActivity.class);
        add.findViewById(R.id.cii_type).performClick();
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());
        // Each save below is refused with the toast for the first field still missing. The order
        // is brand, type, power, build year, road time, mileage, plate, engine, frame, and filling
        // a field moves the refusal on to the next one.
        assertSaveRefused(add, "请选择品牌");
        pickBrandAndType(add, 0);
        add.findViewById(R.id.cii_brand).performClick();
        // Picking a second brand after a type was chosen clears the type, since the next save asks
        // for a type again.
        Intent again = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(again, Activity.RESULT_OK, pickHotBrand(again, 1));
        assertSaveRefused(add, "请选择车型");
        pickType(add);
        assertSaveRefused(add, "请选择发动机排量");
        // Null leaves each picker at its starting value, which still fills the field.
        pick(add, R.id.cii_power, null, null);
        assertSaveRefused(add, "请选择生产年份");
        pick(add, R.id.cii_generate, null, null);
        assertSaveRefused(add, "请选择上路时间");
        pick(add, R.id.cii_route, null, null);
        assertSaveRefused(add, "请输入里程");
        fill(add, R.id.cei_mile, "5000");
        assertSaveRefused(add, "请输入车牌号");
        fill(add, R.id.cei_plate, "京A10002");
        assertSaveRefused(add, "请输入发动机");
        fill(add, R.id.cei_fdj, "E1002");
        assertSaveRefused(add, "请输入车架号");
        fill(add, R.id.cei_cjh, "F1002");
        // A plate of one space is not caught by the per-field checks. The save is still refused
        // with the incomplete-information toast, and no dialog is left showing.
        fill(add, R.id.cei_plate, " ");
        add.findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("请填写完整的车辆信息", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingLoggedOutOpensLogin() {
        // Logged out, a complete form is not stored, the screen stays open and login is started.
        AddCarActivity add = start(AddCarActivity.class);
        addCar(add, 0, "京A10003", false);
        assertFalse(add.isFinishing());
        assertEquals(0, DataSupport.findAll(CarInfo.class).size());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Fills every field of the screen, the brand from the hot grid, and saves. */
    static void addCar(AddCarActivity add, int hotBrand, String plate, boolean asDefault) {
        pickBrandAndType(add, hotBrand);
        pick(add, R.id.cii_power, null, null);
        pick(add, R.id.cii_generate, null, null);
        pick(add, R.id.cii_route, null, null);
        // Mileage is always 12000. The plate needs at least two characters, because its tail
        // becomes the engine and frame numbers.
        fillAndSave(add, "12000", plate, asDefault);
    }

    /**
     * Clicks a row as a tap would, building the row view from the adapter so the row need not be
     * laid out on screen. The position also serves as the row id.
     */
    static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * The brand screen is started for a result. The test runs it itself and hands its result back,
     * then picks a type, since a type is refused without a brand.
     */
    private static void pickBrandAndType(AddCarActivity add, int hotBrand) {
        add.findViewById(R.id.cii_brand).performClick();
        Intent brand = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(brand, Activity.RESULT_OK, pickHotBrand(brand, hotBrand));
        pickType(add);
    }

    /**
     * Starts the brand screen with the intent AddCarActivity asked for, taps the given hot-grid
     * tile and returns the result intent the screen set.
     */
    private static Intent pickHotBrand(Intent intent, int position) {
        CarBrandActivity brands = start(CarBrandActivity.class, intent);
        click((GridView) brands.findViewById(R.id.gv_brand_hot), position);
        return shadowOf(brands).getResultIntent();
    }

    /**
     * The first type row is always picked. settle then runs the work the delivered result started.
     */
    private static void pickType(AddCarActivity add) {
        add.findViewById(R.id.cii_type).performClick();
        Intent type = shadowOf(add).getNextStartedActivityForResult().intent;
        CarTypeActivity types = start(CarTypeActivity.class, type);
        click(types.typeListView, 0);
        shadowOf(add).receiveResult(type, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        settle();
    }

    /** Opens the picker dialog from the item, turns its pickers to the values given (null: as it stands) and confirms. */
    private static void pick(AddCarActivity add, int item, String first, String second) {
        // The latest dialog is taken to be the one this click opened.
        add.findViewById(item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (first != null) {
            ((PickerView) dialog.findViewById(R.id.picker1)).setSelected(first);
        }
        if (second != null) {
            ((PickerView) dialog.findViewById(R.id.picker2)).setSelected(second);
        }
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private static void fillAndSave(AddCarActivity add, String mileage, String plate, boolean asDefault) {
        fill(add, R.id.cei_mile, mileage);
        fill(add, R.id.cei_plate, plate);
        // The engine and frame numbers are E or F plus the plate from its third character on, so
        // 京A10001 gives E10001 and F10001.
        fill(add, R.id.cei_fdj, "E" + plate.substring(2));
        fill(add, R.id.cei_cjh, "F" + plate.substring(2));
        // The default toggle is tapped only when asDefault is set. The first test expects this to
        // store a flag of 1.
        if (asDefault) {
            add.findViewById(R.id.tv_car_default).performClick();
        }
        add.findViewById(R.id.tv_save).performClick();
        settle();
    }

    /**
     * Sets the item's value view text directly, without going through any input.
     */
    private static void fill(AddCarActivity add, int item, String text) {
        ((CarEditItem) add.findViewById(item)).valueView.setText(text);
    }

    /**
     * A refused save is checked only by its latest toast.
     */
    private static void assertSaveRefused(AddCarActivity add, String toast) {
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
