/*
 * Fills the goods-comment list on the activity from one page of results. A refresh callback
 * replaces the current comments and a load-more callback appends. A non-empty page keeps load-more
 * on, while a null or empty page turns it off and shows the no-data toast. The progress dialog and
 * the pull indicator are stopped in every case.
 */
package com.melvitia.activity;

import com.melvitia.R;
import com.melvitia.bean.person.CommentDetail;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

/**
 * 所有商品评价的回调
 */
class AllGoodsCommentCallback extends JsonCallback<List<CommentDetail>> {

    final AllGoodsCommentActivity activity;
    final boolean refresh;

    AllGoodsCommentCallback(AllGoodsCommentActivity allGoodsCommentActivity, boolean refresh) {
        super();
        activity = allGoodsCommentActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<CommentDetail> commentDetails) {
        ProgressDialogUtil.dismiss();
        activity.commentList.stopRefresh();
        if (commentDetails != null && commentDetails.size() > 0) {
            if (refresh) activity.comments.clear();
            activity.comments.addAll(commentDetails);
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentList.setPullLoadEnable(true);
        } else {
            activity.commentList.setPullLoadEnable(false);
            ToastUtil.showToastResId(R.string.request_no_data);
        }
    }
}
