/*
 * Lays children out left to right in rows and wraps when a child would pass the right edge.
 * onMeasure pads every child, measures it at its natural size and counts rows to get the height.
 * onLayout repeats the row walk to place each child and sets its background. Row spacing is taken
 * from each child's own height.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melvitia.R;

import app.util.ScreenUtil;

public class WordWrapView extends ViewGroup {
    private static final int HORIZONTAL_PADDING = ScreenUtil.dpToPx(10.0F);
    private static final int VERTICAL_PADDING = ScreenUtil.dpToPx(6.0F);
    private static final int HORIZONTAL_MARGIN = ScreenUtil.dpToPx(10.0F);
    private static final int ITEM_SPACING = ScreenUtil.dpToPx(10.0F);

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        // right is the view's own width, because children are placed in local coordinates.
        int right = r - l;

        View child;
        int rowCount = 1;
        int childL = HORIZONTAL_MARGIN;
        int childT;
        for (int i = 0; i < count; ++i) {
            child = this.getChildAt(i);

            // Every layout pass resets each child's background to the search-item shape.
            child.setBackgroundResource(R.drawable.shape_search_item_bg);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // childL tracks the right edge of the current child; the first child needs no leading
            // spacing.
            if (i == 0) {
                childL += childWidth;
            } else {
                childL += childWidth + ITEM_SPACING;// 位置
            }

            // On overflow the child starts a new row at the margin. With a 300 px view and 10 px
            // margin and spacing, a 120 px child after one ending at 230 would end at 360, so it
            // moves to end at 130 on the next row.
            if (childL > right) {
                childL = HORIZONTAL_MARGIN + childWidth;// 换行
                ++rowCount;
            }

            // childT is the bottom edge, n × (height + spacing) for row n. With 40 px children,
            // row 1 spans 10 to 50 and row 2 spans 60 to 100.
            childT = rowCount * (childHeight + ITEM_SPACING);// 位置，前面乘上行数
            child.layout(childL - childWidth, childT - childHeight, childL,
                    childT);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is the offered size minus both margins, whatever the spec mode.
        int specWidth = MeasureSpec.getSize(widthMeasureSpec) - HORIZONTAL_MARGIN * 2;
        int childCount = getChildCount();

        int height = 0;

        View child;
        int childWidth;
        int childHeight;
        int rowWidth = 0;
        int rowCount = 1;
        for (int i = 0; i < childCount; ++i) {
            child = getChildAt(i);

            child.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING,
                    HORIZONTAL_PADDING, VERTICAL_PADDING);
            // measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size
            // regardless of the parent's width.
            child.measure(0, 0);

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            // Every child, the first included, adds its width plus spacing. When the sum passes
            // specWidth, the child opens a new row whose running width is just that child.
            rowWidth += (childWidth + ITEM_SPACING);
            if (rowWidth > specWidth) {
                ++rowCount;
                rowWidth = childWidth + ITEM_SPACING;
            }

            // Height is recomputed for each child, so the last child's height sets the row height
            // for the whole view.
            height = rowCount * (childHeight + ITEM_SPACING);


        }

        setMeasuredDimension(specWidth, height);

    }
}
