/*
 * Builds a titled text-input row from XML attributes: android:text gives the title and the
 * optional android:src gives the ask icon. With an icon, the icon is shown and tagged and
 * askEnabled is set. The text watcher and click listener both receive this item, so they can
 * switch the icon as the input changes and respond to taps. Without an icon, the icon view is
 * hidden.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

import app.dialog.CarAskDialog;

/**
 * 爱车信息的输入条目：标题 + 输入框，带问号的条目在输入为空时点击问号弹出说明
 */
public class CarEditItem extends LinearLayout {
    public EditText valueView;
    ImageView actionIcon;
    CarAskDialog askDialog;
    boolean askEnabled;

    public CarEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout as this row's children, so the
        // findViewById calls below can find the views.
        inflate(context, R.layout.view_car_edit_item, this);
        valueView = (EditText) findViewById(R.id.et_content);
        actionIcon = (ImageView) findViewById(R.id.iv_arrow);

        // android:src 为问号图标(没有则不显示图标)，android:text 为标题
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        Drawable askIcon = ta.getDrawable(0);
        ((TextView) findViewById(R.id.tv_title)).setText(ta.getString(1));
        // A TypedArray must be recycled once read; the drawable and string have already been taken
        // out.
        ta.recycle();
        // 有标记的图标才随输入切换，见 CarEditTextWatcher
        if (askIcon != null) {
            actionIcon.setImageDrawable(askIcon);
            actionIcon.setTag(Boolean.TRUE);
            askEnabled = true;
        } else {
            // GONE also frees the icon's space in the row.
            actionIcon.setVisibility(View.GONE);
        }

        valueView.addTextChangedListener(new CarEditTextWatcher(this));
        actionIcon.setOnClickListener(new CarEditClickListener(this));
    }
}
