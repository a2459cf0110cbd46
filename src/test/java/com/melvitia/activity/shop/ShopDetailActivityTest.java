/*
 * Tests for a shop's detail page, opened by store id. They check that the page shows the shop's
 * name, address, pictures, comments, service and goods lists. They also check the rules for an
 * empty or unknown store id, and collecting a shop while logged in or out. Further tests cover the
 * category dialog leading to the shop's service or goods list, and calling, cart, buy, recommended
 * goods and map navigation. openShop is static so the goods-list tests in this package reuse it.
 */
package com.melvitia.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.bdmap.BDGuideActivity;
import com.melvitia.activity.bdmap.BDLocationActivity;
import com.melvitia.activity.goods.GoodsCartActivity;
import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.activity.person.LoginActivity;
import com.melvitia.bean.ShopCategoryItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.dialog.CategoryPickerDialog;

public class ShopDetailActivityTest extends ShopTestBase {

    /** The shop's page as the goods detail's "进入店铺" opens it. */
    static ShopDetailActivity openShop(String storeId) {
        // The intent carries only the store id under store_id. Other tests pass an empty id or an
        // unknown id through the same path.
        return start(ShopDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("store_id", storeId));
    }

    @Test
    public void showsTheShop() {
        ShopDetailActivity shop = openShop("2");
        assertEquals("路畅轮胎专营店", ((TextView) shop.findViewById(R.id.tv_shop_title)).getText().toString());
        assertEquals("北京市海淀区中关村大街27号", ((TextView) shop.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_shop_pic)).getAdapter().getCount());
        assertEquals("网友评论(2条)", ((TextView) shop.findViewById(R.id.tv_comment_total)).getText().toString());
        assertEquals(3, ((LinearLayout) shop.findViewById(R.id.ll_comment_parent)).getChildCount());
        assertEquals(1, ((ListView) shop.findViewById(R.id.lv_serve)).getAdapter().getCount());
        assertEquals(4, ((ListView) shop.findViewById(R.id.lv_sold)).getAdapter().getCount());
        assertEquals(4, ((GridView) shop.findViewById(R.id.gv_recommend)).getAdapter().getCount());
    }

    @Test
    public void emptyStoreIdClosesAndUnknownShopFails() {
        // An empty id finishes the page with a toast. Id 99 gets past that check and fails on the
        // request, giving the network failure toast instead.
        assertTrue(openShop("").isFinishing());
        assertEquals("门店ID为空,该门店已经不存在了", ShadowToast.getTextOfLatestToast());
        openShop("99");
        assertEquals("请求失败,请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsTheShop() {
        login();
        ShopDetailActivity shop = openShop("2");
        // The second tap on the same shop is answered as already collected, so the first collect
        // is kept by the server.
        shop.getCollectView().performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        shop.getCollectView().performClick();
        settle();
        assertEquals("您已经收藏过该店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectLoggedOutOpensLogin() {
        ShopDetailActivity shop = openShop("2");
        shop.getCollectView().performClick();
        settle();
        // Collecting while logged out starts login from the application context, so the
        // application's shadow holds the intent.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesOpenTheShopsServiceOrGoodsList() {
        ShopDetailActivity shop = openShop("2");
        shop.findViewById(R.id.ll_bt_category).performClick();
        settle();
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.lv_shop_category);
        assertEquals(2, categories.getAdapter().getCount());
        // Row 1 of the category dialog is the service category. It finishes the shop and opens the
        // service list titled with the category name, holding one service. Row 0 opens the shop's
        // goods list with four goods.
        shadowOf(categories).performItemClick(1);
        assertTrue(shop.isFinishing());
        ShopServeListActivity serve = next(shop, ShopServeListActivity.class);
        assertEquals("轮胎服务", serve.getIntent().getStringExtra("key_list_title"));
        assertEquals("轮胎安装及动平衡", serve.goodsList.get(0).getGoods_name());
        assertEquals(1, serve.goodsList.size());

        shop = openShop("2");
        shop.findViewById(R.id.ll_bt_category).performClick();
        settle();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_shop_category)).performItemClick(0);
        ShopEntityListActivity goods = next(shop, ShopEntityListActivity.class);
        assertEquals(4, goods.goodsItems.size());
        assertEquals("路畅轮胎专营店", goods.goodsItems.get(3).getStore_name());
    }

    @Test
    public void aCategoryDialogBuiltWithAThemeOpensTheTappedCategory() {
        ShopDetailActivity shop = openShop("2");
        // A dialog built with theme 0 and given one category of type 1 must still open the service
        // list, titled with the category's gc_name.
        CategoryPickerDialog themed = new CategoryPickerDialog(shop, 0);
        themed.setCategories(Arrays.asList(new Gson().fromJson("{gc_id:'7',gc_name:'轮胎服务',type:'1'}", ShopCategoryItem.class)));
        themed.show();
        shadowOf((ListView) themed.findViewById(R.id.lv_shop_category)).performItemClick(0);
        assertEquals("轮胎服务", next(shop, ShopServeListActivity.class).getIntent().getStringExtra("key_list_title"));
    }

    @Test
    public void callsOpensCartAndBuys() {
        ShopDetailActivity shop = openShop("2");
        shop.findViewById(R.id.ll_bt_call).performClick();
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call button starts a dial intent for the shop's number without placing the call.
        assertEquals("tel:01065005678", call.getDataString());
        shop.findViewById(R.id.rl_cart).performClick();
        assertEquals(GoodsCartActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        ListView sold = shop.findViewById(R.id.lv_sold);
        // getChildAt needs the sold list to have laid-out children. Buying the first sold goods
        // finishes the shop and opens goods 11.
        sold.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        assertTrue(shop.isFinishing());
        assertEquals("11", next(shop, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));

        shop = openShop("2");
        // The shop finished above, so it is opened again before the recommended grid is tapped.
        // Item 0 opens goods 19.
        shadowOf((GridView) shop.findViewById(R.id.gv_recommend)).performItemClick(0);
        assertEquals("19", next(shop, GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void navigatesToTheShop() {
        ShopDetailActivity shop = openShop("2");
        shop.findViewById(R.id.ll_bt_navigate).performClick();
        BDLocationActivity map = next(shop, BDLocationActivity.class);
        assertEquals("北京市海淀区中关村大街27号", map.getIntent().getStringExtra("key_address"));
        // The map screen receives the shop's address under key_address, and its navigate button
        // starts the guide screen once settled.
        map.findViewById(R.id.btn_navigate).performClick();
        settle();
        assertEquals(BDGuideActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
