/*
 * Inflates a selection row and sets its title from android:text in XML. Callers write the chosen
 * value into the public valueView.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 爱车信息的选择条目：标题 + 选中的值 + 箭头，点击整条去选择
 */
public class CarInfoItem extends LinearLayout {
    public TextView valueView;

    public CarInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_car_info_item, this);
        valueView = (TextView) findViewById(R.id.tv_text);

        // android:text 为标题
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_title)).setText(ta.getString(0));
        // The TypedArray is recycled after its only value is read.
        ta.recycle();
    }
}
