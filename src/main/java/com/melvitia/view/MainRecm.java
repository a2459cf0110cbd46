/*
 * A compound view for one home-page recommendation slot. The constructor inflates view_main_recm
 * into this frame and looks up a container, two text views and two image views once. The getters
 * then hand those views out so the caller can fill them.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 首页推荐位：有名称时显示标题、描述和图片，没有名称时只显示一张整图。两者初始都隐藏。
 */
public class MainRecm extends FrameLayout {
    private View rlParent;
    private TextView title;
    private TextView text;
    private ImageView iv;
    private ImageView icon;

    public MainRecm(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_main_recm, this);
        rlParent = findViewById(R.id.rl_parent);
        title = (TextView) findViewById(R.id.tv_title);
        text = (TextView) findViewById(R.id.tv_text);
        // Named iv but looked up by the id iv_icon, while icon on the next line takes iv_image.
        iv = (ImageView) findViewById(R.id.iv_icon);
        icon = (ImageView) findViewById(R.id.iv_image);
    }

    public View getRlParent() {
        return rlParent;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getText() {
        return text;
    }

    public ImageView getIv() {
        return iv;
    }

    public ImageView getIcon() {
        return icon;
    }
}
