package com.melvitia.activity.car;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.db.CarBrand;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

/**
 * Handles the brand list response: merges it into the on-screen list and persists it locally.
 */
class CarBrandCallback extends JsonCallback<StateData<CarBrand>> {
    final CarBrandActivity activity;

    CarBrandCallback(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<CarBrand> stateData) {
        List<CarBrand> brands = ResponseUtil.unwrapStateData(stateData);
        if (brands != null) {
            // New brands are appended to the existing list, so loading twice without clearing adds
            // the rows again.
            activity.brands.addAll(brands);
            // Sorting uses CarBrand's own natural ordering, so CarBrand must stay Comparable.
            Collections.sort(activity.brands);
            activity.brandAdapter.notifyDataSetChanged();
            // Saves the whole merged list, not only the newly received brands.
            DataSupport.saveAll(activity.brands);
            ProgressDialogUtil.dismiss();
        } else {
            ProgressDialogUtil.dismiss();
        }
    }
}
