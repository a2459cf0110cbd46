/*
 * Drives the serve-goods screen reached from a goods detail page and checks the buyer message it
 * hands to the pay screen. serveGoods opens the detail screen for a goods id and follows its
 * select button to the next screen. pick fills each field by tapping it, setting the picker in the
 * newest dialog and confirming. The first test fills the door-service form and compares the joined
 * message, then starts the pay screen with that intent after logging in. The second checks which
 * fields each service way requires before anything is started.
 */
package com.melvitia.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.view.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServeGoodsActivityTest extends ShopTestBase {

    /**
     * Goes through the detail screen's select button rather than starting the screen directly, so
     * the intent carries whatever the detail screen puts in it.
     */
    private static ServeGoodsActivity serveGoods(String goodsId) {
        GoodsDetailActivity detail = GoodsDetailActivityTest.detail(goodsId);
        detail.findViewById(R.id.tv_select).performClick();
        return next(detail, ServeGoodsActivity.class);
    }

    /** Taps a field, moves its picker to the value and confirms. */
    private static void pick(ServeGoodsActivity activity, int field, String value) {
        activity.findViewById(field).performClick();
        // Relies on the tap having just shown a dialog; getLatestDialog returns the most recent
        // one, so picks must run one after another.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((PickerView) dialog.findViewById(R.id.picker1)).setSelected(value);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void doorServiceTakesTimeRegionAddressAndPhoneToThePayScreen() {
        ServeGoodsActivity activity = serveGoods("2");
        activity.findViewById(R.id.tv_door).performClick();
        pick(activity, R.id.tv_month, "07月");
        pick(activity, R.id.tv_day, "16日");
        pick(activity, R.id.tv_hour, "09点");
        pick(activity, R.id.tv_minute, "30分");
        pick(activity, R.id.tv_province, "广东省");
        pick(activity, R.id.tv_city, "深圳市");
        pick(activity, R.id.tv_area, "南山区");
        ((EditText) activity.findViewById(R.id.et_address)).setText("科技园1号");
        ((EditText) activity.findViewById(R.id.et_tel)).setText("13900001111");
        activity.findViewById(R.id.tv_sure).performClick();

        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The year is read back from the screen because the screen fills it itself; the message
        // joins the service way, time, region, address and phone as labelled parts separated by &.
        String year = GoodsDetailActivityTest.text(activity, R.id.tv_year);
        assertEquals("服务方式:上门服务&预约时间:" + year + "07月16日09点30分&地区:广东省深圳市南山区&地址:科技园1号&电话:13900001111",
                pay.getStringExtra(GoodsPayActivity.EXTRA_BUYER_MSG));
        assertEquals("2", pay.getStringExtra("goods_id"));
        // The member logs in only before the pay screen starts, and the buyer message must come
        // through unchanged.
        login();
        GoodsPayActivity payScreen = start(GoodsPayActivity.class, pay);
        assertEquals(pay.getStringExtra(GoodsPayActivity.EXTRA_BUYER_MSG),
                payScreen.getIntent().getStringExtra(GoodsPayActivity.EXTRA_BUYER_MSG));
    }

    @Test
    public void eachWayOfServiceChecksWhatItNeeds() {
        ServeGoodsActivity activity = serveGoods("2");
        // With no way tapped, store service is the default and needs no fields, so the message
        // holds only the service way.
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("服务方式:到店服务", shadowOf(activity).getNextStartedActivity().getStringExtra(GoodsPayActivity.EXTRA_BUYER_MSG));

        // After tv_order is tapped, a phone is required: the toast asks for it and no screen is
        // started.
        activity.findViewById(R.id.tv_order).performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入您的电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Door service checks the phone, then the detailed address, then the picked region, in
        // that order, so each fill moves the refusal on to the next missing field.
        activity.findViewById(R.id.tv_door).performClick();
        ((EditText) activity.findViewById(R.id.et_tel)).setText("13900001111");
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_address)).setText("科技园1号");
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择上门地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
