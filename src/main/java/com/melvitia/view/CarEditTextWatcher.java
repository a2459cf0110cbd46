/*
 * Keeps the item's action icon and askEnabled flag in step with the value field. An empty field
 * shows the ask icon and lets CarEditClickListener open the dialog; any text shows the arrow and
 * turns asking off.
 */
package com.melvitia.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melvitia.R;

// 输入框的文本监听，根据是否有内容切换右侧图标
class CarEditTextWatcher implements TextWatcher {
    final CarEditItem item;

    CarEditTextWatcher(CarEditItem item) {
        this.item = item;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Icons without a tag are left alone, so only items tagged in advance switch between the
        // two states.
        if (item.actionIcon.getTag() != null) {
            if (!TextUtils.isEmpty(item.valueView.getText().toString())) {
                item.actionIcon.setImageResource(R.drawable.icon_arrow_right);
                item.askEnabled = false;
            } else {
                item.askEnabled = true;
                item.actionIcon.setImageResource(R.drawable.icon_car_info_ask);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
