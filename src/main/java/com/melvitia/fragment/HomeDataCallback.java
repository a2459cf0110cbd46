/*
 * Receives the home-screen response and hands each of its four sections to MainFragment's fill
 * methods. The shared progress dialog is dismissed on both outcomes, and a null result is treated
 * as a network failure with a toast.
 */
package com.melvitia.fragment;

import com.melvitia.R;
import com.melvitia.bean.HomeData;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class HomeDataCallback extends JsonCallback<HomeData> {

    final MainFragment mainFragment;

    HomeDataCallback(MainFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onSuccess(HomeData data) {
        if (data != null) {
            this.mainFragment.fillGuessLike(data.getCai());
            this.mainFragment.fillProductItems(data.getHot());
            this.mainFragment.fillAdBanner(data.getSlide());
            this.mainFragment.fillRecommend(data.getTuijian());
            // Dismissed only after all four fills, so the dialog stays up while the views are
            // being populated.
            ProgressDialogUtil.dismiss();
        } else {
            ProgressDialogUtil.dismiss();
            ToastUtil.showToastResId(R.string.request_network_failure);
        }

    }
}
