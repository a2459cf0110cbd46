/*
 * Writes the weather range and wash suggestion into the activity's text views; a null response
 * leaves them unchanged.
 */
package com.melvitia.activity.discover;

import com.melvitia.bean.discover.ShakeWeather;

import app.callback.JsonCallback;

class ShakeWeatherCallback extends JsonCallback<ShakeWeather> {

    final ShakeOneShakeActivity activity;

    ShakeWeatherCallback(ShakeOneShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShakeWeather response) {
        if (response != null) {
            // A min of 12 and a max of 20 show as 12-20.
            activity.weatherText.setText(response.getMin() + "-" + response.getMax());
            activity.washTipText.setText(response.getSuggestion());
        }
    }
}
