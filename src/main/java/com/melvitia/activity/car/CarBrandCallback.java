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
            // The server's brands replace the list, so a reload from the search box adds no rows twice.
            activity.brands.clear();
            activity.brands.addAll(brands);
            // Sorting uses CarBrand's own natural ordering, so CarBrand must stay Comparable.
            Collections.sort(activity.brands);
            activity.brandAdapter.notifyDataSetChanged();
            // The stored brands are replaced by the list as received.
            DataSupport.deleteAll(CarBrand.class);
            DataSupport.saveAll(activity.brands);
            ProgressDialogUtil.dismiss();
        } else {
            ProgressDialogUtil.dismiss();
        }
    }
}
