/*
 * Takes its height from the height spec and derives its width from the drawable's aspect ratio.
 * With no drawable it measures as a normal ImageView.
 */
package com.melvitia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片的适应高度的 ImageView.
 */

public class FitHeightImageView extends ImageView {
    public FitHeightImageView(Context context) {
        super(context);
    }

    public FitHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int height = MeasureSpec.getSize(heightMeasureSpec);// 设置的高度
            // The width spec is ignored. A 100×50 drawable given a 200 px height gives a factor of
            // 4 and a width of 400.
            float factor = (float) height / d.getIntrinsicHeight(); // 缩放因子
            int width = (int) (d.getIntrinsicWidth() * factor);// 按比例缩放后的宽度
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
