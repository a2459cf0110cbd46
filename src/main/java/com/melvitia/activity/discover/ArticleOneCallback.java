/*
 * Receives the first-level article list, stores it on the activity and attaches the list adapter,
 * or forwards to login when unwrapping yields null.
 */
package com.melvitia.activity.discover;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.discover.ArticleOne;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

class ArticleOneCallback extends JsonCallback<StateData<ArticleOne>> {

    final ArticleOneActivity activity;

    ArticleOneCallback(ArticleOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<ArticleOne> response) {
        ProgressDialogUtil.dismiss();
        // The articles field is assigned before the adapter is made because the item click
        // listener indexes into this same field by row position.
        activity.articles = ResponseUtil.unwrapStateData(response);
        if (activity.articles != null) {
            activity.listView.setAdapter(activity.new ArticleOneAdapter());
        } else {
            IntentForwarder.forwardToLogin();
        }
    }
}
