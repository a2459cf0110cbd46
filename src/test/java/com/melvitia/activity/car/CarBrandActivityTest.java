/*
 * Picks a car brand on CarBrandActivity four ways: a list row, a letter on the index bar, a search
 * and the hot grid. The list is compared with the LitePal CarBrand table, which holds 11 brands
 * after the screen loads. A brand stored locally beforehand shows up as a twelfth entry, and after
 * a search the list and the table are both back to 11. The chosen brand comes back as a
 * SelectedBrand parcelable in the result intent.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.bean.car.SelectedBrand;
import com.melvitia.bean.db.CarBrand;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

public class CarBrandActivityTest extends ShopTestBase {

    @Test
    public void picksABrandFromTheListTheIndexBarTheHotGridOrTheStore() {
        CarBrandActivity brands = start(CarBrandActivity.class);
        assertEquals(11, brands.brands.size());
        assertEquals(11, DataSupport.findAll(CarBrand.class).size());
        // Tapping row 0 does not finish the screen, so it picks no brand.
        AddCarActivityTest.click(brands.brandListView, 0);
        assertFalse(brands.isFinishing());

        View bar = brands.findViewById(R.id.index_bar);
        // The bar is treated as 27 equal slots. A point 4.5 slots down is the middle of the fifth,
        // which the centre overlay shows as D.
        float y = bar.getHeight() * 4.5f / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        assertEquals("D", ((TextView) brands.findViewById(R.id.tv_center)).getText().toString());
        // The touch also moves the list's selection, and the selected row then returns 大众 with id
        // 26.
        AddCarActivityTest.click(brands.brandListView, brands.brandListView.getSelectedItemPosition());
        SelectedBrand chosen = shadowOf(brands).getResultIntent().getParcelableExtra(AddCarActivity.EXTRA_BRAND_SELECTED);
        assertEquals("大众 26", chosen.getBrandName() + " " + chosen.getBrandId());
        assertTrue(brands.isFinishing());

        CarBrand own = new CarBrand();
        own.setBrand_name("长城");
        own.setBrand_initial("C");
        // A brand saved beforehand is counted as a twelfth entry when the screen next loads from
        // the table.
        own.saveFast();
        CarBrandActivity stored = start(CarBrandActivity.class);
        assertEquals(12, stored.brands.size());
        stored.findViewById(R.id.ll_search).performClick();
        stored.searchEdit.setText("丰田");
        // The search toast echoes the query after a pp: prefix. The search area stays visible, and
        // the list and the table drop back to 11 brands.
        stored.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("pp:丰田", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, stored.searchLayout.getVisibility());
        assertEquals(11, stored.brands.size());
        assertEquals(11, DataSupport.findAll(CarBrand.class).size());
        // The hot grid still works after a search: tile 1 returns 丰田 with id 35.
        AddCarActivityTest.click((GridView) stored.findViewById(R.id.gv_brand_hot), 1);
        chosen = shadowOf(stored).getResultIntent().getParcelableExtra(AddCarActivity.EXTRA_BRAND_SELECTED);
        assertEquals("丰田 35", chosen.getBrandName() + " " + chosen.getBrandId());
    }
}
