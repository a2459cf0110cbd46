/*
 * Handles the answer to posting a comment. On success it broadcasts the comment position that
 * SendCommentActivity was opened with, toasts and finishes the activity. Any other answer, null
 * included, only shows a failure toast and keeps the screen open.
 */
package com.melvitia.activity.person;

import android.content.Intent;

import com.melvitia.bean.base.LoginBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class CommentPostCallback extends JsonCallback<LoginBean>
{
    final SendCommentActivity activity;

    CommentPostCallback(SendCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginBean login)
    {
        ProgressDialogUtil.dismiss();
        if (login != null && login.getSuccess() == 1)
        {
            Intent intent = new Intent("com.melvitia.comment.position");
            // The position is copied from the launching intent and becomes -1 when that intent had
            // none.
            intent.putExtra("key_comment_position", activity.getIntent()
                    .getIntExtra("key_comment_position", -1));
            activity.sendBroadcast(intent);

            ToastUtil.showToast("评论成功");
            activity.finish();
        }
        else
        {
            ToastUtil.showToast("评论失败");
        }
    }
}
