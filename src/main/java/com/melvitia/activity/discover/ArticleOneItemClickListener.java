/*
 * Opens the second-level article screen for the tapped row, passing that article's id and name.
 */
package com.melvitia.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.bean.discover.ArticleOne;

class ArticleOneItemClickListener implements AdapterView.OnItemClickListener {

    final ArticleOneActivity activity;

    ArticleOneItemClickListener(ArticleOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ArticleTwoActivity.class);
        // The position indexes activity.articles directly, so the adapter rows must match that
        // list one to one, as set up by the first-level callback.
        intent.putExtra(ArticleTwoActivity.EXTRA_AC_ID, activity.articles.get(position).getAc_id());
        intent.putExtra(ArticleTwoActivity.EXTRA_AC_TITLE, activity.articles.get(position).getAc_name());
        activity.startActivity(intent);
    }
}
