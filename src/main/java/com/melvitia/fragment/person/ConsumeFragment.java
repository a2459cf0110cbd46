/*
 * Shows the user's consumption records, meaning orders in the state_success state, as a paged
 * list. initData builds the adapter over orderList, registers the refresh listener and fetches
 * page 1. ConsumeCallback applies each response.
 */
package com.melvitia.fragment.person;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.adapter2.ConsumeRecordAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class ConsumeFragment extends BaseFragment implements XListView.OnXListViewListener{
    XListView listView;
    ConsumeRecordAdapter adapter;
    List<OrderBean> orderList;
    /**
     * 1-based page number. Refresh resets it and load-more increments it.
     */
    private int page = 1;

    /**
     * Shows a progress dialog and requests one page. isRefresh tells the callback whether to clear
     * orderList first.
     */
    private void loadConsumeOrders(int page, boolean isRefresh) {
        ProgressDialogUtil.show(getActivity());
        String url = String.format("https://www.shop.example/shop/index.php?act=member_vr_order&state_type=state_success&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d", page);
        HttpClient.get(url, new ConsumeCallback(this, isRefresh));

    }

    @Override
    protected  void initView(View root) {
        listView = (XListView) root.findViewById(R.id.x_list_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void initData() {
        orderList = new ArrayList<OrderBean>();
        adapter = new ConsumeRecordAdapter(orderList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        loadConsumeOrders(page, true);

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadConsumeOrders(page, true);

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so a load-more from page 1 fetches page 2.
        page++;
        loadConsumeOrders(page, false);

    }
}
