/*
 * Covers tyre selection. The main tile opens SelectCarTyreActivity, which lists a heading, the
 * default car's tyre sizes and a by-hand entry. A size row, or three PickerView wheels set on
 * MoreCarTyreActivity, opens tyre category 151 with the size as an extra. Two more cases test
 * PickerView itself: at rest only one text is drawn at the largest size, and dragging an empty
 * picker reports no selection.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.MainActivity;
import com.melvitia.view.PickerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCarTyreActivityTest extends ShopTestBase {

    @Test
    public void theCarsTyreSizesOrOneByHandLeadToTyreGoods() {
        login();
        // With hot brand 8, the default car's sizes are 225/50R17 and 245/40R18, listed between
        // the heading and the by-hand row.
        AddCarActivityTest.addCar(start(AddCarActivity.class), 8, "京A50001", true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mi_car_tyre).performClick();
        SelectCarTyreActivity tyres = next(main, SelectCarTyreActivity.class);
        assertEquals("[为您匹配轮胎规则, 225/50R17, 245/40R18, 手动选择规则 >>]", tyres.tyreRules.toString());

        ListView list = tyres.findViewById(R.id.lv_tyre);
        // Row 2 is the second size, 245/40R18, and row 3 is the by-hand entry.
        AddCarActivityTest.click(list, 2);
        assertTyreGoods(CareServeActivityTest.started(tyres, CategoryItemActivity.class), "245/40R18");

        AddCarActivityTest.click(list, 3);
        MoreCarTyreActivity byHand = next(tyres, MoreCarTyreActivity.class);
        ((PickerView) byHand.findViewById(R.id.picker_width)).setSelected("205");
        ((PickerView) byHand.findViewById(R.id.picker_ratio)).setSelected("55");
        ((PickerView) byHand.findViewById(R.id.picker_radius)).setSelected("16");
        // Search joins width, ratio and radius into one size, here 205/55R16.
        byHand.findViewById(R.id.tv_search).performClick();
        assertTyreGoods(CareServeActivityTest.started(byHand, CategoryItemActivity.class), "205/55R16");
    }

    @Test
    public void aPickerAtRestDrawsOnlyTheSelectedSizeAtFullSize() {
        PickerView width = start(MoreCarTyreActivity.class).findViewById(R.id.picker_width);
        List<Float> sizes = new ArrayList<>();
        // This Canvas only records the text size of each drawText call, so the draw can be
        // inspected without rendering.
        width.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sizes.add(paint.getTextSize());
            }
        });
        // The largest text size must occur exactly once among all the drawn texts.
        assertEquals(1, Collections.frequency(sizes, Collections.max(sizes)));
    }

    @Test
    public void draggingAnEmptyPickerWithAListenerReportsNothing() throws InterruptedException {
        PickerView width = start(MoreCarTyreActivity.class).findViewById(R.id.picker_width);
        List<String> selected = new ArrayList<>();
        // The data is emptied before the listener is set, so a drag has no item it could select.
        width.setData(new ArrayList<>());
        width.setOnSelectListener(selected::add);
        long now = SystemClock.uptimeMillis();
        // A 30 pixel downward drag over 40 ms is followed by about a second of real sleep and
        // looper idling, so any delayed selection would already have been reported.
        width.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        width.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 130, 0));
        width.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 10, 130, 0));
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(selected.isEmpty());
    }

    /**
     * The category title, goods id and tyre size extras are checked together as one line: 轮胎, 151,
     * then the size.
     */
    private static void assertTyreGoods(Intent intent, String size) {
        assertEquals("轮胎 151 " + size, intent.getStringExtra("key_list_title") + " " + intent.getStringExtra("goods_id")
                + " " + intent.getStringExtra("key_car_luntai"));
    }
}
