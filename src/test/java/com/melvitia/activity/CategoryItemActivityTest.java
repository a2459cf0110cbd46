/*
 * Follows a category from the all-categories screen into its goods list and checks brand
 * filtering, sorting, paging, pull-down and opening a goods. Further tests narrow the list by a
 * tyre size extra or by the service filter. They also check that a missing category id closes the
 * screen and that a failed load sends the user to login. The popup and id helpers come from
 * SearchResultActivityTest.
 */
package com.melvitia.activity;

import static com.melvitia.activity.SearchResultActivityTest.goods;
import static com.melvitia.activity.SearchResultActivityTest.ids;
import static com.melvitia.activity.SearchResultActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.person.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CategoryItemActivityTest extends ShopTestBase {

    @Test
    public void allCategoriesLeadToACategorysGoodsFilteredSortedPagedAndToTheGoods() throws Exception {
        AllCategoryActivity all = start(AllCategoryActivity.class);
        LinearLayout parents = all.findViewById(R.id.ll_category);
        // Six children under the category layout. Child 4 carries the title, clicking child 0
        // hides child 1, and child 5 is the grid of sub-categories.
        assertEquals(6, parents.getChildCount());
        assertEquals("汽车用品", ((TextView) parents.getChildAt(4).findViewById(R.id.tv_title)).getText().toString());
        parents.getChildAt(0).performClick();
        assertEquals(View.GONE, parents.getChildAt(1).getVisibility());
        GridView tyres = (GridView) parents.getChildAt(5);
        // Grid position 0 is the tyre category, which the next screen titles "轮胎".
        tyres.performItemClick(tyres.getChildAt(0), 0, 0);

        CategoryItemActivity category = next(all, CategoryItemActivity.class);
        assertEquals("轮胎", category.getTitleView().getText().toString());
        assertEquals("[11, 12, 13, 14]", ids(category.goods));
        // Brand row 1 picks 米其林 and cuts four goods down to [11, 12].
        assertEquals("[品牌, 米其林, 普利司通]", pick(category, R.id.ll_select, 1));
        assertEquals("[11, 12]", ids(category.goods));
        pick(category, R.id.ll_order, 5);
        // Order row 5 turns [11, 12] into [12, 11].
        assertEquals("[12, 11]", ids(category.goods));
        category.findViewById(R.id.tv_xlistview_footer).performClick();
        settle();
        assertEquals("[12, 11]", ids(category.goods));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_no_data), ShadowToast.getTextOfLatestToast());
        // When a page brings nothing, the footer is hidden after the toast.
        assertEquals(View.GONE, category.findViewById(R.id.tv_xlistview_footer).getVisibility());
        pullDown((ListView) category.findViewById(R.id.lv_category));
        // A pull-down must not be taken as a tap on a row.
        assertNull("the pull opened a row", shadowOf(category).getNextStartedActivity());
        assertEquals("[12, 11]", ids(category.goods));
        // The pull brings the footer back while keeping the sorted, filtered list.
        assertEquals(View.VISIBLE, category.findViewById(R.id.tv_xlistview_footer).getVisibility());
        // Row 1 is the first goods after the refresh header, which is 12 after sorting.
        goods(category, R.id.lv_category, 1, "12");
    }

    @Test
    public void theTyreSizeAndTheServiceFilterNarrowTheGoods() throws Exception {
        // The tyre size extra narrows category 151 from four goods to [11, 13].
        CategoryItemActivity tyres = start(CategoryItemActivity.class, category("轮胎", "151")
                .putExtra(CategoryItemActivity.CAR_LUNTAI_KEY, "205/55R16"));
        assertEquals("[11, 13]", ids(tyres.goods));

        CategoryItemActivity wash = start(CategoryItemActivity.class, category("洗车美容", "1109"));
        assertEquals("[1, 2, 3, 4, 5]", ids(wash.goods));
        // Service row 3 keeps goods 2 and 3 out of five.
        assertEquals("[服务, 即时服务, 预约服务, 上门服务]", pick(wash, R.id.ll_select, 3));
        assertEquals("[2, 3]", ids(wash.goods));
    }

    @Test
    public void noCategoryClosesTheScreenAndAFailedListAsksForLogin() throws Exception {
        // A null goods_id makes the screen finish during start.
        assertTrue(start(CategoryItemActivity.class, category("轮胎", null)).isFinishing());

        CategoryItemActivity category = start(CategoryItemActivity.class, category("轮胎", "151"));
        // With the test server stopped, the refresh fails. The login screen is started from the
        // application, so it is read from the application's shadow and not the activity's.
        server.stop();
        category.onRefresh();
        settle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * Builds the extras the category screen reads; a null id is stored as a null string extra.
     */
    private static Intent category(String title, String id) {
        return new Intent().putExtra("key_list_title", title).putExtra("goods_id", id);
    }
}
