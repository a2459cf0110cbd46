/*
 * Shows reviews the user has already written as a paged list. initView and initData set up the
 * list, the refresh listener and the adapter. onLazyLoad fetches page 1, and CommentHadCallback
 * fills commentList with each response.
 */
package com.melvitia.fragment.person;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.person.CommentItem;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.adapter2.CommentAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已评价
 */
public class CommentHadFragment extends BaseFragment implements XListView.OnXListViewListener{
    XListView listView;
    List<CommentItem> commentList;
    CommentAdapter adapter;
    /**
     * 1-based page number. Refresh resets it and load-more advances it.
     */
    private int page = 1;
    /**
     * Shows a progress dialog and requests one page of the member_evaluate list. isRefresh marks a
     * replace rather than an append.
     */
    private void loadComments(int page, boolean isRefresh) {
        ProgressDialogUtil.show(getActivity());
        String url = String.format("https://www.shop.example/shop/index.php?act=member_evaluate&op=list&json=1&curpage=%d", page);
        HttpClient.get(url, new CommentHadCallback(this, isRefresh));
    }

    @Override
    protected void onLazyLoad() {
        loadComments(page, true);
    }

    @Override
    protected void initView(View view) {
        listView = (XListView) view.findViewById(R.id.x_list_view);
        listView.setXListViewListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void initData() {
        commentList = new ArrayList<>();
        adapter = new CommentAdapter(commentList);
        listView.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(page, true);

    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so from page 3 the next call asks for curpage=4.
        page++;
        loadComments(page, false);

    }
}
