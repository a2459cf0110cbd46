/*
 * Handles the keyboard search action on the brand search box. Only IME_ACTION_SEARCH with
 * non-empty text is acted on; every other case returns false, so the platform's default handling
 * still runs.
 */
package com.melvitia.activity.car;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.ToastUtil;

class CarBrandSearchActionListener implements TextView.OnEditorActionListener {
    final CarBrandActivity activity;

    CarBrandSearchActionListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId,
                                  KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = activity.searchEdit.getText().toString();
            // Empty input is not consumed, so nothing reloads and the box keeps its text and
            // focus.
            if (!TextUtils.isEmpty(key)) {
                activity.searchEdit.setText("");
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.searchEdit.clearFocus();
                ToastUtil.showToast("pp:" +  key);
                activity.loadBrands();
                // Returning true marks the editor action as consumed.
                return true;
            }
        }
        return false;
    }
}
