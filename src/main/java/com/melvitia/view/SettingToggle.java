/*
 * Builds a settings row with a title and a SwitchButton by inflating view_setting_toggle and
 * taking the title from the first SettingToggle attribute.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 *
 * 通用设置条目，带切换开关
 */
public class SettingToggle extends LinearLayout {

    private SwitchButton switchButton;

    public SettingToggle(Context context) {
        this(context, null);
    }

    public SettingToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_setting_toggle, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingToggle);
        applyAttributes(ta);
        ta.recycle();
    }

    private void applyAttributes(TypedArray ta) {
        TextView settingTitle = (TextView) findViewById(R.id.tv_title);
        settingTitle.setText(ta.getString(0));

        // Nothing here sets the switch's state or listener; callers reach it through
        // getSwitchButton.
        switchButton= (SwitchButton)findViewById(R.id.switch_button);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }
}
