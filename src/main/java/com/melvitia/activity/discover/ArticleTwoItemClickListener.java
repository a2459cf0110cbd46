/*
 * Opens a web view for the tapped second-level article.
 */
package com.melvitia.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.WebViewActivity;
import com.melvitia.bean.discover.ArticleTwo;

class ArticleTwoItemClickListener implements AdapterView.OnItemClickListener {

    final ArticleTwoActivity activity;

    ArticleTwoItemClickListener(ArticleTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The article's content string is passed as the URL extra, so the web view loads whatever
        // that field holds; the row position indexes activity.articles directly.
        intent.putExtra(WebViewActivity.EXTRA_URL, activity.articles.get(position).getArticle_content());
        activity.startActivity(intent);
    }
}
