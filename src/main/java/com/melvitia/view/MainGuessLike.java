/*
 * Vertical item that inflates an image, a title and a text view and hands them out through getters
 * for callers to fill.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 首页猜你喜欢：图片 + 标题 + 描述
 */
public class MainGuessLike extends LinearLayout {
    private ImageView iv;
    private TextView title;
    private TextView text;

    public MainGuessLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting the orientation stacks the inflated children vertically inside this
        // LinearLayout.
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_main_guess_like, this);
        // Looked up right after inflation, because the layout is attached to this view.
        iv = (ImageView) findViewById(R.id.iv_icon);
        title = (TextView) findViewById(R.id.tv_title);
        text = (TextView) findViewById(R.id.tv_text);
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getText() {
        return text;
    }
}
