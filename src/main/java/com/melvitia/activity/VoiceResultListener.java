/*
 * Turns a speech recognition result into a search. A successful, non-empty text opens
 * SearchResultActivity with the text under KEY_KEYWORD, and anything else shows a retry toast.
 */
package com.melvitia.activity;

import android.content.Intent;
import android.text.TextUtils;

import app.callback.BooleanMessageCallback;
import app.util.ToastUtil;

/**
 * 语音识别监听
 */
class VoiceResultListener implements BooleanMessageCallback {

    final MainActivity activity;

    VoiceResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBooleanMessage(boolean result, String text) {
        if (result && !TextUtils.isEmpty(text)) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra(SearchResultActivity.KEY_KEYWORD, text);
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast("语音识别失败，请重试");
        }
    }
}
