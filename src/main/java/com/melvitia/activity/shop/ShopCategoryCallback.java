/*
 * Handles the category list response for the detail screen. After dismissing the progress dialog,
 * it unwraps the list through ResponseUtil and, when a list comes back, shows the activity's
 * category picker.
 */
package com.melvitia.activity.shop;

import com.melvitia.bean.ShopCategoryItem;
import com.melvitia.bean.base.StateData;

import app.callback.JsonCallback;
import app.dialog.CategoryPickerDialog;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class ShopCategoryCallback extends JsonCallback<StateData<ShopCategoryItem>> {

    final ShopDetailActivity activity;

    ShopCategoryCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<ShopCategoryItem> response) {
        ProgressDialogUtil.dismiss();
        List<ShopCategoryItem> data = ResponseUtil.unwrapStateData(response);
        if (data != null) {
            // The picker is created and filled only on the first successful response; later
            // responses reopen the same dialog with the categories it was first given.
            if (activity.categoryPopup == null) {
                activity.categoryPopup = new CategoryPickerDialog(activity);
                activity.categoryPopup.setCategories(data);
            }
            activity.categoryPopup.showCategoryDialog();
        }
    }
}
