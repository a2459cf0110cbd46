/*
 * Opens the goods detail screen for a tapped row of the entity list, passing the item's goods id
 * under "goods_id".
 */
package com.melvitia.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

class EntityItemClickListener implements AdapterView.OnItemClickListener {

    final ShopEntityListActivity activity;

    EntityItemClickListener(ShopEntityListActivity activity) {
        this.activity = activity;
    }

    /**
     * The first goods row arrives as position 1 and so reads goodsItems index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's header row takes position 0
        GoodsItemBean bean = activity.goodsItems.get(position-1);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", bean.getGoods_id());
        activity.startActivity(intent);
    }
}
