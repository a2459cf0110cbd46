/*
 * Paged list of the orders selected by the state_type value in the request URL, shown through
 * ViewOrderAdapter. initData only prepares the list and adapter, and the first page is requested
 * from onLazyLoad. Refresh restarts at page 1, load-more asks for the next page, and
 * OrderUnCommentCallback applies each response.
 */
package com.melvitia.fragment.goods;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.cart.ViewOrderAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderUnCommentFragment extends BaseFragment implements XListView.OnXListViewListener {

    /**
     * Package-private fields shared with OrderUnCommentCallback, which clears, fills and refreshes
     * them.
     */
    XListView listView;
    List<OrderBean> orders;
    ViewOrderAdapter adapter;
    /**
     * Page counter starting at 1. onLoadMore increments it first, so the second load asks for
     * curpage=2.
     */
    private int page = 1;

    private void loadOrders(int page, boolean refresh) {
        ProgressDialogUtil.show(getActivity());
        // Only curpage is filled in; the date, order number and recycle parameters are sent empty.
        HttpClient.request(String.format("https://www.shop.example/shop/index.php?act=member_vr_order&recycle=&state_type=state_noeval&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d", page), new OrderUnCommentCallback(this, refresh));
    }

    /**
     * The first load happens here instead of in initData, which only prepares the list and
     * adapter.
     */
    @Override
    protected void onLazyLoad() {
        this.loadOrders(this.page, true);
    }

    @Override
    protected void initView( View view) {
        this.listView = (XListView)view.findViewById(R.id.x_list_view);
        this.listView.setXListViewListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initData() {
        this.orders = new ArrayList();
        this.adapter = new ViewOrderAdapter(this.orders);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        this.loadOrders(this.page, true);
    }

    @Override
    public void onLoadMore() {
        ++this.page;
        this.loadOrders(this.page, false);
    }
}
