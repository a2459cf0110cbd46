/*
 * Lists the articles of one fixed category as plain text rows. Starting the screen shows the
 * progress dialog and requests the list, whose callback receives this activity. The inner adapter
 * reads the activity's articles field on every call, and item clicks go to
 * ArticleOneItemClickListener.
 */
package com.melvitia.activity.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.discover.ArticleOne;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.ProgressDialogUtil;

public class ArticleOneActivity extends BaseTitleActivity {
    ListView listView;
    List<ArticleOne> articles;
    private TextView itemView;

    @Override
    protected void initView(View view) {
        listView = (ListView) findViewById(R.id.lv_post);
        listView.setOnItemClickListener(new ArticleOneItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_post;
    }

    @Override
    protected void initData() {
        getTitleView().setText("行车小贴士");
    }

    @Override
    protected void initEvent() {
        ProgressDialogUtil.show(this);
        HttpClient.get("https://www.carshop.example/shop/index.php?act=article&op=list&ac_id=8", new ArticleOneCallback(this));
    }

    final class ArticleOneAdapter extends BaseListAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter can be attached before the articles
            // arrive.
            return articles == null ? 0 : articles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // A row is inflated only when there is none to recycle; the cast below requires
                // the layout's root to be a TextView.
                convertView = View.inflate(viewGroup.getContext(), R.layout.view_post_item, null);
            }
            itemView = (TextView) convertView;
            itemView.setText(articles.get(position).getAc_name());
            return itemView;
        }
    }
}
