/*
 * Opens GoodsDetailActivity for a tapped row of the home maintenance list, passing the item's
 * goods id under "goods_id". The adapter position is lowered by one before goodsItems is read, so
 * the row at position 1 opens goodsItems.get(0).
 */
package com.melvitia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

class HomeServeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeServeActivity activity;

    HomeServeItemClickListener(HomeServeActivity homeServeActivity) {
        super();
        activity = homeServeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 跳转进详情界面
        GoodsItemBean goodsItemBean = activity.goodsItems.get(position - 1);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsItemBean.getGoods_id());
        activity.startActivity(intent);
    }
}
