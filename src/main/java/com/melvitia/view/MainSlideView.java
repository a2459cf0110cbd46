/*
 * A carousel position indicator for the home page that inherits the splash indicator and lets
 * outside code set its slide position.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页轮播图的滑块，与欢迎界面的滑块相同(4 页)
 */
public class MainSlideView extends SplashSlideIndicator {

    public MainSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position, float positionOffset) {
        updateSlidePosition(position, positionOffset);
    }
}
