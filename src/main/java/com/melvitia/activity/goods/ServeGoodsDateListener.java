/*
 * Callback for ServeGoodsActivity's date and time picker. msgIndex 0 to 4 picks which of the year,
 * month, day, hour and minute views gets the message text, and any other index is ignored.
 */
package com.melvitia.activity.goods;

import app.callback.IntMessageCallback;

class ServeGoodsDateListener implements IntMessageCallback {

    final ServeGoodsActivity activity;

    ServeGoodsDateListener(ServeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntMessage(int msgIndex, String message) {
        switch (msgIndex) {
            case 0:
                activity.yearView.setText(message);
                break;
            case 1:
                activity.monthView.setText(message);
                // When the month changes, the day view is reset to whatever its tag holds, but
                // only if a tag has been set.
                if (activity.dayView.getTag() != null) {
                    activity.dayView.setText(activity.dayView.getTag().toString());
                }
                break;
            case 2:
                activity.dayView.setText(message);
                break;
            case 3:
                activity.hourView.setText(message);
                break;
            case 4:
                activity.minuteView.setText(message);
                break;
        }
    }
}
