/*
 * Blank view whose height matches the target view's measured height and whose width comes from its
 * own spec. Without a target it measures like a plain View.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表头部的占位：高度与目标view相同，让被目标盖住的列表内容从目标下方开始
 */
public class BlankView extends View {
    private View targetView;

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        // requestLayout makes onMeasure run again with the new target.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Reads the target's last measured height; if the target has not been measured yet,
            // this is 0.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), targetView.getMeasuredHeight());
        }
    }
}
