package app.base;

import android.view.View;

/**
 * Closes the detail activity it was built with by calling finish when its view is clicked.
 */
class BaseDetailBackListener implements View.OnClickListener {

    final BaseDetailActivity activity;

    BaseDetailBackListener(BaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
