/*
 * Opens the goods detail screen for a tapped row of the search results, passing the row's goods id
 * as the goods_id extra.
 */
package com.melvitia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

/**
 * 点击条目时跳转商品详情
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    GoodsItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position is one ahead of goodsItems, so position 1 opens goodsItems.get(0).
        GoodsItemBean bean = activity.goodsItems.get(position - 1);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", bean.getGoods_id());
        activity.startActivity(intent);
    }
}
