/*
 * Shows one goods item's comments in a paged XListView with pull-to-refresh and load-more. The
 * goods id comes from the GOODS_ID_KEY extra. Each load shows a progress dialog, formats
 * GOODS_COMMENTS_URL with the id and page, and passes the isRefresh flag to
 * AllGoodsCommentCallback, which receives the response.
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
public class AllGoodsCommentActivity extends BaseTitleActivity implements XListView.OnXListViewListener {

    XListView commentList;

    List<CommentDetail> comments;
    CommentAdapter commentAdapter;

    private String goodsId;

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
        goodsId = getIntent().getStringExtra(AppConfig.GOODS_ID_KEY);

        // Without an id no URL can be built, so the screen shows a toast and closes before the
        // list and adapter are created.
        if (TextUtils.isEmpty(goodsId)) {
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
        // For goodsId "42" and page 2, the URL ends in goods_id=42&curpage=2&json=true.
        String commentUrl = String.format(AppConfig.GOODS_COMMENTS_URL, goodsId, page);
        LogUtil.logWarn("tag", "url:" + commentUrl);
        HttpClient.request(commentUrl, new AllGoodsCommentCallback(this, isRefresh));
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with isRefresh true, so the callback can tell a fresh first
        // page from an appended one.
        pageNum = 1;
        loadComments(pageNum, true);
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request, so it always names the page just asked for; only
        // onRefresh sets it back to 1.
        pageNum++;
        loadComments(pageNum, false);
    }
}
