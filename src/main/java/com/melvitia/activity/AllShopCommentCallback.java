/*
 * Applies one page of shop comments to AllShopCommentActivity. The response arrives wrapped in
 * CommonData and is unwrapped through ResponseUtil.unwrapCommonData. A non-empty list is appended,
 * after clearing when this is a refresh, and load-more stays on; an empty or null list turns
 * load-more off and shows the no-data toast.
 */
package com.melvitia.activity;

import com.melvitia.R;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.CommentDetail;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import app.util.ToastUtil;

import java.util.List;

class AllShopCommentCallback extends JsonCallback<CommonData<CommentDetail>> {

    final AllShopCommentActivity activity;
    final boolean refresh;

    AllShopCommentCallback(AllShopCommentActivity allShopCommentActivity, boolean refresh) {
        super();
        activity = allShopCommentActivity;
        this.refresh  = refresh;
    }

    @Override
    public void onSuccess(CommonData<CommentDetail> commonData) {
        ProgressDialogUtil.dismiss();
        activity.commentList.stopRefresh();
        // Emptiness is judged on the unwrapped list, so a response with no comments takes the
        // no-data branch.
        List<CommentDetail> commentDetails = ResponseUtil.unwrapCommonData(commonData);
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
