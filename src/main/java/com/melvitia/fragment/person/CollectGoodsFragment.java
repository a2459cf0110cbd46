/*
 * Lists the goods the user has favourited, paged, with pull-to-refresh and load-more. initData
 * builds the list and adapter and fetches page 1 right away. GoodsCollectCallback then fills
 * goodsList, and onReady attaches a click listener that opens the tapped product.
 */
package com.melvitia.fragment.person;

import android.view.View;

import com.melvitia.R;
import com.melvitia.bean.person.GoodsCollect;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.xlistview.XListView;

import app.adapter2.GoodsCollectAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏
 */
public class CollectGoodsFragment extends BaseFragment implements XListView.OnXListViewListener{
   XListView listView;
   GoodsCollectAdapter adapter;
    List<GoodsCollect> goodsList;
    /**
     * 1-based page number. Refresh sets it to 1 and load-more advances it before requesting.
     */
    private int page = 1;
    /**
     * Shows a progress dialog and requests the fglist page. isRefresh makes the callback replace
     * goodsList instead of appending to it.
     */
    private void loadGoods(int page, boolean isRefresh) {
        ProgressDialogUtil.show(getActivity());
       String url = String.format("https://www.shop.example/shop/index.php?act=member_favorites&op=fglist&json=1&curpage=%d", page);
        HttpClient.get(url, new GoodsCollectCallback(this, isRefresh));
    }

    @Override
    protected void initView(View view) {
        listView =(XListView)view.findViewById(R.id.lv_collect);
        listView.setXListViewListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        adapter = new GoodsCollectAdapter(goodsList);
        listView.setAdapter(adapter);
        // Uses the current page, which is 1 on first setup.
        loadGoods(page, true);

    }

    @Override
    protected void onReady() {
        super.onReady();
        listView.setOnItemClickListener(new GoodsCollectClickListener(this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGoods(page, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadGoods(page, false);
    }

}
