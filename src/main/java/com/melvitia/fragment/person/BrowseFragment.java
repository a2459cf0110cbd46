/*
 * Shows the user's browse history as a paged pull-to-refresh list. initView and initData set up
 * the list, the adapter over items and the refresh listener. onLazyLoad fetches page 1. Refresh
 * and load-more request further pages through BrowseListCallback, which writes into the shared
 * items list and redraws the adapter.
 */
package com.melvitia.fragment.person;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.person.BrowseItem;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.adapter2.BrowseHistoryAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowseFragment extends BaseFragment implements XListView.OnXListViewListener{
    XListView listView;
    BrowseHistoryAdapter adapter;
    List<BrowseItem> items;
    /**
     * Current page number, 1-based. Refresh resets it to 1 and load-more bumps it before each
     * request.
     */
    private  int page = 1;
    /**
     * Shows a progress dialog and fetches one page. isRefresh tells the callback to replace items
     * rather than append to them.
     */
    private void loadBrowseList(int page,boolean isRefresh) {
        ProgressDialogUtil.show(getActivity());
        String url = String.format("https://www.shop.example/shop/index.php?act=member_goodsbrowse&op=list&json=1&curpage=%d", page);
        HttpClient.get(url, new BrowseListCallback(this, isRefresh));
    }
    @Override
    protected void onLazyLoad() {
        loadBrowseList(page, true);
    }

    @Override
    protected  void initView(View view) {
        listView = (XListView) view.findViewById(R.id.xl_browse);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browse;
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();
        adapter = new BrowseHistoryAdapter(items);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadBrowseList(page, true);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the first load-more after page 1 asks for curpage=2.
        page++;
        loadBrowseList(page, false);
    }

}
