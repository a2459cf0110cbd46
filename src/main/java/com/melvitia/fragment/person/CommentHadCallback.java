/*
 * Handles one page of the user's submitted reviews for CommentHadFragment, updating its
 * commentList, adapter and load-more state.
 */
package com.melvitia.fragment.person;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.CommentItem;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class CommentHadCallback extends JsonCallback<CommonData<CommentItem>> {
    final CommentHadFragment fragment;
    final boolean refresh;

    CommentHadCallback(CommentHadFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<CommentItem> response) {
        // The dialog and refresh spinner stop whatever the response holds.
        ProgressDialogUtil.dismiss();
        fragment.listView.stopRefresh();
        List<CommentItem> list = ResponseUtil
                .unwrapCommonData(response);
        // A non-empty page is added, replacing old rows on refresh. An empty or null one only
        // turns load-more off, so a refresh that returns nothing leaves the previous rows shown.
        if (list != null && list.size() > 0) {
            if (refresh) {
                fragment.commentList.clear();
            }
            fragment.commentList.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setPullLoadEnable(true);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
