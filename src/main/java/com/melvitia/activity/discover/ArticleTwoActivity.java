/*
 * Lists the article titles of one category chosen by the caller, which passes the category id and
 * the screen title under the two extra keys below. The id is placed in the request URL, the
 * callback receives this activity, and the inner adapter draws one text row for each entry of
 * articles.
 */
package com.melvitia.activity.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.discover.ArticleTwo;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.ProgressDialogUtil;

public class ArticleTwoActivity extends BaseTitleActivity {
    public static final String EXTRA_AC_ID = "key_ac_id";
    public static final String EXTRA_AC_TITLE = "key_ac_title";

    ListView listView;
    List<ArticleTwo> articles;
    private TextView itemView;

    @Override
    protected void initView(View view) {
        listView = (ListView) findViewById(R.id.lv_post);
        listView.setOnItemClickListener(new ArticleTwoItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_post;
    }

    @Override
    protected void initData() {
        // A missing title extra gives null, which leaves the title view empty.
        String title = getIntent().getStringExtra(EXTRA_AC_TITLE);
        getTitleView().setText(title);
    }

    @Override
    protected void initEvent() {
        ProgressDialogUtil.show(this);
        String acId = getIntent().getStringExtra(EXTRA_AC_ID);
        // If the id extra is missing, %s formats null as the text null inside the URL.
        HttpClient.get(String.format(
                "https://www.carshop.example/shop/index.php?act=article&op=articleList&ac_id=%s",
                acId), new ArticleTwoCallback(this));
    }

    final class ArticleTwoAdapter extends BaseListAdapter {
        @Override
        public int getCount() {
            // Null counts as empty, so the list can be bound before the response arrives.
            return articles == null ? 0 : articles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.view_post_item, null);
            }
            // The recycled or new row is itself the TextView, set to the title of the article at
            // this position.
            itemView = (TextView) convertView;
            itemView.setText(articles.get(position).getArticle_title());
            return itemView;
        }
    }
}
