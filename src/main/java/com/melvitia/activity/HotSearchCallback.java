/*
 * Builds one clickable label per hot search word in the search screen, or hides the word area with
 * a toast when the text is empty. The progress dialog is dismissed either way.
 */
package com.melvitia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.callback.TextCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

/**
 * 获取热门搜索词, 显示热门搜索词回调
 */
class HotSearchCallback extends TextCallback {

    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // All double quotes are dropped before splitting on commas, so "a","b" becomes a,b and
            // then the two words a and b.
            text = text.replace("\"", "");
            // 热搜
            activity.words = text.split(",");
            for (int i = 0; i < activity.words.length; i++) {
                TextView valueTV = new TextView(activity);
                valueTV.setText(activity.words[i]);
                // Each word's index is stored as a string tag, so the shared click handler can
                // find it in words.
                valueTV.setTag(String.valueOf(i));
                valueTV.setOnClickListener(activity);
                activity.hotWordsView.addView(valueTV);
            }
        } else {
            activity.hotWordsView.setVisibility(View.GONE);
            ToastUtil.showToast("暂没有热门搜索关键字");
        }
        ProgressDialogUtil.dismiss();
    }
}
