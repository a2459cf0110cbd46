/*
 * Turns a car-type response into the activity's type list. A response counts as handled only when
 * its state is 1, it has at least one entry, and that entry's brand attributes are non-null; only
 * the first entry is used. Every other case, including a null response, falls through to the
 * failure branch, which closes the dialog and shows a network-failure toast.
 */
package com.melvitia.activity.car;

import com.melvitia.R;
import com.melvitia.bean.base.StateData;
import com.melvitia.bean.car.BrandAttr;
import com.melvitia.bean.car.CarType;

import java.util.Collections;
import java.util.List;

import adapter.BrandTypeAdapter;
import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class CarTypeCallback extends JsonCallback<StateData<CarType>> {
    final CarTypeActivity activity;

    CarTypeCallback(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<CarType> stateData) {
        boolean handled = false;
        if (stateData != null && stateData.getState() == 1) {
            List<CarType> data = stateData.getData();
            if (data != null && data.size() > 0) {
                CarType carType = data.get(0);
                List<BrandAttr> attrs = carType.getBrand_attr();
                if (attrs != null) {
                    handled = true;
                    // The activity's list is replaced by the received one, sorted by BrandAttr's
                    // natural order, and bound to a new adapter.
                    activity.brandTypes = attrs;
                    Collections.sort(activity.brandTypes);
                    activity.brandTypeAdapter = new BrandTypeAdapter(activity.brandTypes);
                    activity.typeListView.setAdapter(activity.brandTypeAdapter);

                    ProgressDialogUtil.dismiss();
                }
            }
        }
        if (!handled) {
            ProgressDialogUtil.dismiss();
            ToastUtil.showToastResId(R.string.request_network_failure);
        }
    }
}
