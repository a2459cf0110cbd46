/*
 * Builds a profile-page row by inflating person_item into this LinearLayout, then filling its
 * icon, arrow and title from XML attributes. The constructor must inflate before initViews,
 * because the three child lookups search the views the layout has just added.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 *
 * 个人页的条目
 */
public class PersonItem extends LinearLayout {

    private ImageView icon;
    private ImageView arrow;
    private TextView title;

    public PersonItem(Context context) {
        this(context, null);
    }

    public PersonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.person_item, this);
        initViews();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonItem);

        // Attributes are read by position in the PersonItem styleable array, so its declaration
        // order decides which slot is the icon, the arrow and the title. An absent drawable leaves
        // the layout's own image in place.
        Drawable iconDrawable = ta.getDrawable(0);
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
        }

        Drawable arrowDrawable = ta.getDrawable(1);
        if (arrowDrawable != null) {
            arrow.setImageDrawable(arrowDrawable);
        }

        String titleStr = ta.getString(2);
        title.setText(titleStr);

        ta.recycle();
    }

    private void initViews() {
        icon = (ImageView) findViewById(R.id.iv_icon);
        arrow = (ImageView) findViewById(R.id.iv_arrow);
        title = (TextView) findViewById(R.id.tv_title);
    }
}
