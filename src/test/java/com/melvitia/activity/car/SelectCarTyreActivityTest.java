package com.melvitia.activity.car;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.MainActivity;
import com.melvitia.view.PickerView;

import org.junit.Test;

public class SelectCarTyreActivityTest extends ShopTestBase {

    @Test
    public void theCarsTyreSizesOrOneByHandLeadToTyreGoods() {
        login();
        AddCarActivityTest.addCar(start(AddCarActivity.class), 8, "京A50001", true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mi_car_tyre).performClick();
        SelectCarTyreActivity tyres = next(main, SelectCarTyreActivity.class);
        assertEquals("[为您匹配轮胎规则, 225/50R17, 245/40R18, 手动选择规则 >>]", tyres.tyreRules.toString());

        ListView list = tyres.findViewById(R.id.lv_tyre);
        AddCarActivityTest.click(list, 2);
        assertTyreGoods(CareServeActivityTest.started(tyres, CategoryItemActivity.class), "245/40R18");

        AddCarActivityTest.click(list, 3);
        MoreCarTyreActivity byHand = next(tyres, MoreCarTyreActivity.class);
        ((PickerView) byHand.findViewById(R.id.picker_width)).setSelected("205");
        ((PickerView) byHand.findViewById(R.id.picker_ratio)).setSelected("55");
        ((PickerView) byHand.findViewById(R.id.picker_radius)).setSelected("16");
        byHand.findViewById(R.id.tv_search).performClick();
        assertTyreGoods(CareServeActivityTest.started(byHand, CategoryItemActivity.class), "205/55R16");
    }

    private static void assertTyreGoods(Intent intent, String size) {
        assertEquals("轮胎 151 " + size, intent.getStringExtra("key_list_title") + " " + intent.getStringExtra("goods_id")
                + " " + intent.getStringExtra("key_car_luntai"));
    }
}
