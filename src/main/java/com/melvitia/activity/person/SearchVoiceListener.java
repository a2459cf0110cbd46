/*
 * Receives the outcome of speech recognition started from PersonInfoActivity. When recognition
 * succeeded with non-empty text, it opens SearchResultActivity with that text as the search
 * keyword. A failure or empty text only shows a retry toast.
 */
package com.melvitia.activity.person;

import android.content.Intent;
import android.text.TextUtils;

import com.melvitia.activity.SearchResultActivity;

import app.callback.BooleanMessageCallback;
import app.util.ToastUtil;

class SearchVoiceListener implements BooleanMessageCallback
{
    final PersonInfoActivity activity;

    SearchVoiceListener(PersonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBooleanMessage(boolean success, String msg)
    {
        if (success && !TextUtils.isEmpty(msg))
        {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("key_key_word", msg);
            activity.startActivity(intent);
        }
        else
        {
            ToastUtil.showToast("语音识别失败，请重试");
        }
    }
}
