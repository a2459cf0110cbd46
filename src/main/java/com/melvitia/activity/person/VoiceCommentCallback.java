/*
 * Adds recognized speech to the comment text of SendCommentActivity; failed or empty recognition
 * shows a retry toast and leaves the text as it was.
 */
package com.melvitia.activity.person;

import android.text.TextUtils;

import app.callback.BooleanMessageCallback;
import app.util.ToastUtil;

class VoiceCommentCallback implements BooleanMessageCallback
{
    final SendCommentActivity activity;

    VoiceCommentCallback(SendCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBooleanMessage(boolean success, String msg)
    {
        if (success && !TextUtils.isEmpty(msg))
        {
            // The new text goes after what was already typed rather than replacing it.
            activity.contentEdit.setText(activity.contentEdit.getText() + msg);
        }
        else
        {
            ToastUtil.showToast("语音识别失败，请重试");
        }

    }
}
