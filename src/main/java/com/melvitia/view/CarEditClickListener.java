/*
 * Shows the item's ask dialog on click, but only while askEnabled is set. The dialog is built once
 * from the clicked view's context and reused on later clicks.
 */
package com.melvitia.view;

import android.view.View;

import app.dialog.CarAskDialog;

class CarEditClickListener implements View.OnClickListener {
    final CarEditItem item;

    CarEditClickListener(CarEditItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.askEnabled) {
            if (item.askDialog == null) {
                item.askDialog = new CarAskDialog(v.getContext());
            }
            item.askDialog.show();
        }
    }
}
