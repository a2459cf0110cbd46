/*
 * Checks the nearby gas station map by reading the map object's private fields through reflection,
 * because what the screen draws is seen only as state kept on that object. One test reaches the
 * screen from the shake screen and expects a user location and three station markers. It taps the
 * second marker for its toast and info window and cycles the mode button. The other test tears the
 * screen down and expects location off and no overlays left.
 */
package com.melvitia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class NearbyGasStationActivityTest extends ShopTestBase {

    @Test
    public void stationsOfTheCityOnTheMapAndTheirDetail() throws Exception {
        ShakeOneShakeActivity shake = start(ShakeOneShakeActivity.class);
        shake.findViewById(R.id.ll_nearby_station).performClick();
        NearbyGasStationActivity nearby = next(shake, NearbyGasStationActivity.class);
        // settle() lets the pending station loading finish before the overlays are read.
        settle();

        BaiduMap map = nearby.baiduMap;
        assertNotNull(field(map, "myLocationData"));
        List<?> markers = (List<?>) field(map, "overlays");
        // Each station is one entry in the overlay list, and the second one sits at latitude
        // 39.9203.
        assertEquals(3, markers.size());
        Marker second = (Marker) markers.get(1);
        assertEquals(39.9203, second.getPosition().latitude, 1e-6);

        // The listener is called directly, and it must report the click as handled by returning
        // true.
        assertTrue(((BaiduMap.OnMarkerClickListener) field(map, "markerClickListener")).onMarkerClick(second));
        settle();
        assertEquals("王府井加油站: 东城区王府井大街66号", ShadowToast.getTextOfLatestToast());
        assertNotNull((InfoWindow) field(map, "infoWindow"));

        TextView mode = nearby.findViewById(R.id.btn_mode);
        // Each tap moves the button on to the next label, in this order.
        for (String text : new String[] {"跟随", "罗盘", "普通"}) {
            mode.performClick();
            assertEquals(text, mode.getText().toString());
        }
    }

    @Test
    public void leavingTheScreenReleasesTheMap() throws Exception {
        ActivityController<NearbyGasStationActivity> screen = Robolectric.buildActivity(NearbyGasStationActivity.class).setup();
        settle();
        BaiduMap map = screen.get().baiduMap;
        assertEquals(3, ((List<?>) field(map, "overlays")).size());
        // Pause, stop and destroy run in lifecycle order; the fields read afterwards show what
        // teardown cleared.
        screen.pause().stop().destroy();
        assertFalse((Boolean) field(map, "myLocationEnabled"));
        assertEquals(0, ((List<?>) field(map, "overlays")).size());
    }

    /** The map stand-in keeps what the app put on it; a real map would show it. */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException here.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
