/*
 * Receives the second-level article list and stores it on the activity before attaching the
 * adapter, forwarding to login if unwrapping yields null.
 */
package com.melvitia.activity.discover;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.discover.ArticleTwo;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

class ArticleTwoCallback extends JsonCallback<StateData<ArticleTwo>> {

    final ArticleTwoActivity activity;

    ArticleTwoCallback(ArticleTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<ArticleTwo> response) {
        ProgressDialogUtil.dismiss();
        // The item click listener later reads this field by row position, so it must be set before
        // any rows appear.
        activity.articles = ResponseUtil.unwrapStateData(response);
        if (activity.articles != null) {
            activity.listView.setAdapter(activity.new ArticleTwoAdapter());
        } else {
            IntentForwarder.forwardToLogin();
        }
    }
}
