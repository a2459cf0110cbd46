/*
 * Vertical item that inflates an icon and a title and hands them out through getters for the
 * caller to fill.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 首页产品项：图标 + 名称，由 MainFragment 按 tag "MainItem0".."MainItem7" 找到并填充
 */
public class MainItem extends LinearLayout {
    private ImageView iv;
    private TextView tv;

    public MainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so the lookups below search its new children.
        inflate(context, R.layout.view_main_item, this);
        iv = (ImageView) findViewById(R.id.iv_icon);
        tv = (TextView) findViewById(R.id.tv_title);
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTv() {
        return tv;
    }
}
