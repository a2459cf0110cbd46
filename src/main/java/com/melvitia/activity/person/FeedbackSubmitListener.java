/*
 * Click handler for the feedback button. It reads the text from FeedbackActivity's contentInput
 * and, if the text is not blank, posts it to the server with a progress dialog showing.
 * FeedbackResultCallback gets the reply and reaches the activity through this listener's field.
 */
package com.melvitia.activity.person;

import android.text.TextUtils;
import android.view.View;

import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> com.melvitia.activity.person</p>
 */
class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentInput.getText().toString();// 意见内容
        // Whitespace-only text is rejected as well as empty text, so the request and dialog start
        // only for real content.
        if (!TextUtils.isEmpty(content) && !content.trim().equals("")) {
            ProgressDialogUtil.show(activity);
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", content);
            // The untrimmed content is sent as the single form field.
            HttpClient.post("https://www.mall.example/shop/index.php?act=index&op=fankui", map, new FeedbackResultCallback(this));
        } else {
            ToastUtil.showToast("请输入您的意见");
        }
    }
}
