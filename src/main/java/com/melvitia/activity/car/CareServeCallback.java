/*
 * Fills the care-service screen from its response. The recommended services replace the shown list
 * and the total is reset to zero, while the full item list is stored in careServeItems. A null
 * response only shows a network-failure toast.
 */
package com.melvitia.activity.car;

import com.melvitia.R;
import com.melvitia.bean.car.CarServeDetail;
import com.melvitia.bean.car.CareServeBean;

import java.util.List;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class CareServeCallback extends JsonCallback<CareServeBean> {
    final CareServeActivity activity;

    CareServeCallback(CareServeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CareServeBean careServeBean) {
        ProgressDialogUtil.dismiss();
        if (careServeBean != null) {
            List<CarServeDetail> recommends = careServeBean.getTuijian();
            if (recommends != null) {
                // Shows the current car before the recommendations are replaced.
                activity.showCarInfo(activity.currentCar);
                // The list is refilled in place rather than replaced, so anything holding the same
                // list object sees the new rows after notifyDataSetChanged.
                activity.serveDetails.clear();
                activity.serveDetails.addAll(recommends);
                activity.serveAdapter.notifyDataSetChanged();
                activity.totalMoneyView.setText("￥0.00");
            }
            activity.careServeItems = careServeBean.getAll();
        } else {
            ToastUtil.showToastResId(R.string.request_network_failure);
        }
    }
}
