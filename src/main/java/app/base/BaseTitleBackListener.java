/*
 * Finishes the title-bar activity it was built with when the back view is clicked.
 */
package app.base;

import android.view.View;

/** 返回按钮监听 */
class BaseTitleBackListener implements View.OnClickListener {

    final BaseTitleActivity activity;

    BaseTitleBackListener(BaseTitleActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
