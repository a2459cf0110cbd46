/*
 * A payment-method row whose icon and name come from the android:src and android:text attributes
 * in the layout. Its check mark is toggled by setChecked, which records the flag and swaps between
 * two drawables.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 支付方式条目：名称 + 右侧的选中标记
 */
public class PayItem extends LinearLayout {
    private ImageView checkView;
    private boolean checked;

    public PayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_pay_item, this);
        checkView = (ImageView) findViewById(R.id.iv_select);

        // android:src 为图标，android:text 为名称
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ((ImageView) findViewById(R.id.iv_icon)).setImageDrawable(ta.getDrawable(0));
        ((TextView) findViewById(R.id.tv_title)).setText(ta.getString(1));
        // Indices 0 and 1 follow the order of the array given to obtainStyledAttributes, and the
        // array is released only after both reads.
        ta.recycle();
        // Starts unchecked, which also loads the default drawable into the check view.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        checkView.setImageResource(checked ? R.drawable.icon_register_agree : R.drawable.icon_register_agree_default);
    }
}
