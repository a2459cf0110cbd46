/*
 * Lists orders that have not been reviewed yet, paged with pull-to-refresh and load-more. initData
 * builds the adapter over orderList and fetches page 1 at once. CommentUnCallback fills orderList,
 * and the public removeOrder lets other code drop a row by position.
 */
package com.melvitia.fragment.person;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.goods.OrderBean;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.adapter2.OrderCommentAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 未评价
 */
public class CommentUnFragment extends BaseFragment implements XListView.OnXListViewListener {
    XListView listView;
    List<OrderBean> orderList;
    OrderCommentAdapter adapter;
    /**
     * 1-based page number. Refresh resets it and load-more advances it.
     */
    private int page = 1;
    /**
     * The query fixes state_type to state_noeval and leaves the date and order-number filters
     * empty. Only curpage varies.
     */
    private void loadUnCommentOrders(int page, boolean isRefresh) {
        ProgressDialogUtil.show(getActivity());
        String url = String.format("https://www.shop.example/shop/index.php?act=member_vr_order&recycle=&state_type=state_noeval&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d", page);
        HttpClient.get(url, new CommentUnCallback(this, isRefresh));
    }
    /**
     * Positions outside 0..size-1 are ignored, e.g. -1 or a value equal to size leave the list
     * unchanged.
     */
    public  void  removeOrder(int position) {
        if (position > -1 && position < orderList.size()) {
            orderList.remove(position);
            // Redraws so the removed row disappears at once, without a new request.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initView(View root) {
        listView = (XListView) root.findViewById(R.id.x_list_view);
        listView.setXListViewListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void initData() {

        orderList = new ArrayList<OrderBean>();
        adapter = new OrderCommentAdapter(orderList);
        listView.setAdapter(adapter);
        loadUnCommentOrders(page, true);

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadUnCommentOrders(page, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadUnCommentOrders(page, false);

    }
}
