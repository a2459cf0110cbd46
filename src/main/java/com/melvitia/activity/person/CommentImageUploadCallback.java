/*
 * Receives the answer to a comment image upload. The progress dialog is closed first, then the URL
 * is unwrapped from the common response. A non-empty URL is appended to the activity's photoPaths
 * and shown as a new photo view.
 */
package com.melvitia.activity.person;

import android.text.TextUtils;

import com.melvitia.bean.base.CommonBean;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import app.util.ToastUtil;

import java.util.ArrayList;

class CommentImageUploadCallback extends JsonCallback<CommonBean<String>>
{
    final SendCommentActivity activity;

    CommentImageUploadCallback(SendCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonBean<String> imageBean)
    {
        ProgressDialogUtil.dismiss();
        String url = ResponseUtil.unwrapCommonBean(imageBean);

        // An empty or missing URL does nothing beyond the dialog already being closed, and no
        // toast is shown.
        if (!TextUtils.isEmpty(url))
        {
            ToastUtil.showToast("上传成功");
            // photoPaths is created lazily, so the first uploaded URL starts the list.
            if (activity.photoPaths == null)
            {
                activity.photoPaths = new ArrayList<>();
            }
            activity.photoPaths.add(url);
            activity.addPhotoView(url);
        }
    }
}
