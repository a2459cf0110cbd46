/*
 * Builds a settings row with a title, a tip and an icon by inflating view_setting_arrow. It
 * applies attributes 0, 1 and 2 of the SettingArrow styleable array in that order. The tip and
 * icon views are kept for the setters, which work only after the constructor has run
 * applyAttributes.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 带箭头的设置条目
 */
public class SettingArrow extends LinearLayout {
    private TextView tip;
    private ImageView icon;

    public SettingArrow(Context context) {
        this(context, null);
    }

    public SettingArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_setting_arrow, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingArrow);
        applyAttributes(ta);
        ta.recycle();
    }

    private void applyAttributes(TypedArray ta) {
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Title and tip are set even when their attribute is absent, replacing any text from the
        // layout. The icon is replaced only when a drawable is supplied.
        title.setText(ta.getString(0));

        tip = (TextView) findViewById(R.id.tv_text);
        tip.setText(ta.getString(1));

        icon = (ImageView) findViewById(R.id.icon);
        Drawable drawable = ta.getDrawable(2);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
    }

    public ImageView getIvIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setTip(String text) {
        tip.setText(text);
    }
}
