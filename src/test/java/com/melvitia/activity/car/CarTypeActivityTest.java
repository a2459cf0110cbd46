/*
 * Loads a brand's types on CarTypeActivity from the brand id extra and returns the tapped type as
 * a BrandAttr parcelable. Brand 5 has two types. Brand 0 fails with the network-failure toast and
 * leaves no adapter, and with no brand id at all the screen finishes at once.
 */
package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.bean.car.BrandAttr;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CarTypeActivityTest extends ShopTestBase {

    @Test
    public void picksOneOfTheBrandsTypes() {
        CarTypeActivity types = start(CarTypeActivity.class, new Intent().putExtra(CarTypeActivity.EXTRA_BRAND_ID, "5"));
        assertEquals(2, types.typeListView.getAdapter().getCount());
        // Tapping row 1 returns entry 1 of brandTypes, whose code starts with ad0, and finishes
        // the screen.
        AddCarActivityTest.click(types.typeListView, 1);
        BrandAttr type = shadowOf(types).getResultIntent().getParcelableExtra(AddCarActivity.EXTRA_BRAND_TYPE);
        assertEquals(types.brandTypes.get(1).getCode(), type.getCode());
        assertTrue(type.getCode().startsWith("ad0"));
        assertTrue(types.isFinishing());
    }

    @Test
    public void aBrandWithoutTypesOrNoBrandIsRefused() {
        CarTypeActivity unknown = start(CarTypeActivity.class, new Intent().putExtra(CarTypeActivity.EXTRA_BRAND_ID, "0"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_network_failure),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, unknown.typeListView.getAdapter());
        assertTrue(start(CarTypeActivity.class).isFinishing());
    }
}
