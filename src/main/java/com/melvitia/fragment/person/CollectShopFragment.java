/*
 * Lists the shops the user has favourited, with paging. initView and initData set up the list, the
 * adapter and the refresh listener. onLazyLoad fetches the first page, and ShopCollectCallback
 * fills shopList. onReady wires a click listener that opens the tapped shop's detail screen.
 */
package com.melvitia.fragment.person;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.person.ShopCollect;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.adapter2.ShopCollectAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏店铺
 */
public class CollectShopFragment extends BaseFragment implements XListView.OnXListViewListener {

    XListView listView;
    ShopCollectAdapter adapter;
    List<ShopCollect> shopList;
    /**
     * 1-based page number shared by the refresh and load-more paths.
     */
    private int page = 1;


    /**
     * Requests the fslist page. isRefresh tells the callback to replace shopList rather than
     * append to it.
     */
    private void loadShops(int page, boolean isRefresh) {
        ProgressDialogUtil.show(getActivity());
        String url = String.format("https://www.shop.example/shop/index.php?act=member_favorites&op=fslist&json=1&curpage=%d", page);
        HttpClient.get(url, new ShopCollectCallback(this, isRefresh));

    }

    @Override
    protected void onLazyLoad() {
        loadShops(page, true);
    }

    @Override
    protected void initView(View view) {
        listView = (XListView) view.findViewById(R.id.lv_collect);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initData() {

        shopList = new ArrayList<>();
        adapter = new ShopCollectAdapter(shopList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
    }

    @Override
    protected void onReady() {
        super.onReady();
        // The listener reads shopList by row position, so it depends on the list that this
        // fragment's callback fills.
        listView.setOnItemClickListener(new ShopCollectClickListener(this));

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadShops(page, true);

    }

    @Override
    public void onLoadMore() {
        // Incremented first, so a load-more after page 1 fetches page 2.
        page++;
        loadShops(page, false);

    }
}
