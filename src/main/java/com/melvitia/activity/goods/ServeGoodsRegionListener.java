/*
 * Callback for ServeGoodsActivity's region picker. msgIndex 0, 1 and 2 set the province, city and
 * area text, and other indices do nothing.
 */
package com.melvitia.activity.goods;

import app.callback.IntMessageCallback;

class ServeGoodsRegionListener implements IntMessageCallback {

    final ServeGoodsActivity activity;

    ServeGoodsRegionListener(ServeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntMessage(int msgIndex, String message) {
        switch (msgIndex) {
            case 0:
                activity.provinceView.setText(message);
                // Picking a province resets city and area to their placeholder labels, so a city
                // or area chosen under the previous province is not left showing.
                activity.cityView.setText("市");
                activity.areaView.setText("区");
                break;
            case 1:
                activity.cityView.setText(message);
                activity.areaView.setText("区");
                break;
            case 2:
                activity.areaView.setText(message);
                break;
        }
    }
}
