package com.melvitia.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.melvitia.bean.db.CarBrand;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandActivity activity;

    CarBrandItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // the list has a header view, so positions are shifted by one
        int position = i - 1;
        // A click on the header itself gives -1 and selects nothing.
        if (position < 0) {
            return;
        }
        CarBrand carBrand = activity.brands.get(position);
        // The 0 passed here is a fixed argument of selectBrand; its meaning is defined there.
        activity.selectBrand(carBrand.getBrand_name(),
                carBrand.getBrand_id(), 0, carBrand.getBrand_pic());
    }
}
