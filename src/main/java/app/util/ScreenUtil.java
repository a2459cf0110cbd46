/*
 * Converts units and reads screen and status-bar sizes from the App instance's display metrics. It
 * also sizes a list or grid to the full height of its rows. The row height is measured from
 * adapter views. The gaps come from the ListView divider or the GridView vertical spacing. Padding
 * is added before the height is written into the layout params.
 */
package app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melvitia.App;

/**
 * Screen sizes and unit conversion, from the application's display metrics.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return App.getInstance().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 3 dp is 4.5,
        // so it becomes 5 instead of 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5F);
    }

    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5F);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        // Looks up the platform dimension by name and returns 0 when it is not found.
        int id = App.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? App.getInstance().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Gives a list or grid that sits inside a scrolling page the height of all its rows, perRow
     * items to a row, so that it shows every item without scrolling itself.
     */
    public static void setListViewHeightByRows(AbsListView listView, int perRow) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int height = 0;
        int rows = 0;
        // Steps perRow positions at a time and measures only the first item of each row, so each
        // row counts as tall as its first item. For example, 7 items with perRow 3 measure
        // positions 0, 3 and 6, which gives three rows.
        for (int i = 0; i < count; i += perRow) {
            height += measureItemHeight(listView, adapter, i);
            rows++;
        }
        // Gaps fall only between rows, so three rows add two gaps.
        if (rows > 1) {
            height += (rows - 1) * spacing(listView);
        }
        setHeight(listView, height);
    }

    /** Gives the grid the height of rows rows of its first item. */
    public static void setListViewHeight(GridView gridView, int columns, int rows) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // rows comes from the caller, not from the item count. For rows 2, an item of 100 px and
        // spacing 10, the result is 210 px plus padding.
        setHeight(gridView, rows * measureItemHeight(gridView, adapter, 0) + (rows - 1) * spacing(gridView));
    }

    private static int measureItemHeight(AbsListView listView, ListAdapter adapter, int position) {
        View item = adapter.getView(position, null, listView);
        // UNSPECIFIED in both directions lets the freshly built item report its natural height.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    private static int spacing(AbsListView listView) {
        if (listView instanceof ListView) {
            return ((ListView) listView).getDividerHeight();
        }
        if (listView instanceof GridView) {
            return ((GridView) listView).getVerticalSpacing();
        }
        return 0;
    }

    private static void setHeight(AbsListView listView, int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The measured rows cover content only, so the list's top and bottom padding are added
        // here.
        params.height = height + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
