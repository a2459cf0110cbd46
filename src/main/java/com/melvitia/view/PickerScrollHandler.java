/*
 * Each message moves the picker's offset 2 toward zero and redraws. Once the offset is within 2,
 * it snaps to 0, the scroll task is cancelled and cleared, and the selection is reported.
 */
package com.melvitia.view;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {
    final PickerView picker;

    PickerScrollHandler(PickerView pickerView) {
        this.picker = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(picker.offset) < 2.0f) {
            picker.offset = 0.0F;
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {
            // offset / |offset| is the sign, so 7 becomes 5 and -7 becomes -5.
            picker.offset -= picker.offset / Math.abs(picker.offset) * 2.0F;
        }
        picker.invalidate();
    }
}
