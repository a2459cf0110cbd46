/*
 * Builds a privilege row by inflating view_privilege_item into this LinearLayout. It fills the
 * icon and text from attributes read by position in the PrivilegeItem styleable array.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

public class PrivilegeItem extends LinearLayout {

    private ImageView icon;
    private TextView text;

    public PrivilegeItem(Context context) {
        this(context, null);
    }

    public PrivilegeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_privilege_item, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrivilegeItem);

        initViews(ta);

        // The TypedArray is recycled only after initViews has finished reading from it.
        ta.recycle();
    }

    private void initViews(TypedArray ta) {
        icon = (ImageView) findViewById(R.id.iv_icon);
        text = (TextView) findViewById(R.id.tv_text);

        Drawable iconDrawable = ta.getDrawable(0);
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
        }

        String textStr = ta.getString(1);
        // Empty or absent text keeps whatever the layout defines, and a missing drawable likewise
        // leaves the layout's icon.
        if (!TextUtils.isEmpty(textStr)) {
            text.setText(textStr);
        }
    }
}
