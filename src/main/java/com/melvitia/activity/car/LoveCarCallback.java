package com.melvitia.activity.car;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.db.CarInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

/**
 * Replaces the locally cached cars with the server's list and refreshes the screen.
 */
class LoveCarCallback extends JsonCallback<StateData<CarInfo>> {
    final LoveCarActivity activity;

    LoveCarCallback(LoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<CarInfo> stateData) {
        List<CarInfo> carInfos = ResponseUtil.unwrapStateData(stateData);
        // A failed response sends the user to login, and the local cache is left untouched; an
        // empty list is a member with no cars.
        if (carInfos != null) {
            // The local table is cleared before saving, so the cache matches the server list
            // exactly.
            DataSupport.deleteAll(CarInfo.class);
            DataSupport.saveAll(carInfos);
            activity.carList.clear();
            activity.carList.addAll(carInfos);
            activity.carAdapter.notifyDataSetChanged();
        } else {
            IntentForwarder.forwardToLogin();
        }
        // Runs on both paths, so the dialog never stays open.
        ProgressDialogUtil.dismiss();
    }
}
