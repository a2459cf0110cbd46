/*
 * Shows one store's comments in a paged XListView with pull-to-refresh and load-more. It reads the
 * store id from STORE_ID_KEY and formats STORE_COMMENTS_URL. Results go to AllShopCommentCallback,
 * with true for the first page or a refresh and false for a further page.
 */
package com.melvitia.activity;

import android.text.TextUtils;
import android.view.View;

import app.adapter.CommentAdapter;
import app.base.BaseTitleActivity;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.bean.person.CommentDetail;
import com.melvitia.view.xlistview.XListView;

import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价
 */
public class AllShopCommentActivity extends BaseTitleActivity implements XListView.OnXListViewListener {

    XListView commentList;

    List<CommentDetail> comments;
    CommentAdapter commentAdapter;

    private String storeId;

    private int pageNum = 1;

    @Override
    protected void initView(View view) {
        commentList = (XListView) view.findViewById(R.id.lv_comment);
        commentList.setPullLoadEnable(true);
        commentList.setXListViewListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_all;
    }

    @Override
    protected void initData() {
        getTitleView().setText("全部评价");
    }

    @Override
    protected void initEvent() {
        storeId = getIntent().getStringExtra(AppConfig.STORE_ID_KEY);

        // An empty or missing store id shows a toast and closes the screen before the list is set
        // up.
        if (TextUtils.isEmpty(storeId)) {
            ToastUtil.showToast("商品ID为空");
            finish();
            return;
        }

        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(comments);
        commentList.setAdapter(commentAdapter);

        loadComments(pageNum, true);
    }

    private void loadComments(int page, boolean isRefresh) {
        ProgressDialogUtil.show(this);
        // For storeId "7" and page 3, the URL ends in store_id=7&curpage=3; unlike the goods
        // comment URL, it carries no json parameter.
        String commentUrl = String.format(AppConfig.STORE_COMMENTS_URL, storeId, page);
        LogUtil.logWarn("tag", "url:" + commentUrl);
        HttpClient.request(commentUrl, new AllShopCommentCallback(this, isRefresh));
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadComments(pageNum, true);
    }

    @Override
    public void onLoadMore() {
        // pageNum only grows here and goes back to 1 only in onRefresh.
        pageNum++;
        loadComments(pageNum, false);
    }
}
