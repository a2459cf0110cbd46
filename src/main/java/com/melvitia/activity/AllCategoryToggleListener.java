/*
 * Toggles a sub-view, carried as the clicked view's tag, between gone and visible, then tints the
 * clicked view to match the new state.
 */
package com.melvitia.activity;

import android.graphics.Color;
import android.view.View;

class AllCategoryToggleListener implements View.OnClickListener {

    final AllCategoryActivity activity;

    AllCategoryToggleListener(AllCategoryActivity allCategoryActivity) {
        super();
        activity = allCategoryActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views whose tag is not a View do nothing.
        if (v.getTag() != null && v.getTag() instanceof View) {
            View subView = (View) v.getTag();
            if (subView.isShown()) {
                subView.setVisibility(View.GONE);
            } else {
                subView.setVisibility(View.VISIBLE);
            }
            // isShown is read after the change, so the first color marks an expanded group and the
            // second a collapsed one.
            v.setBackgroundColor(subView.isShown() ? Color.parseColor("#f2f2f2") : Color.parseColor("#ffffff"));
        }
    }
}
