/*
 * Opens the goods detail screen for a tapped row of the service list, passing the item's goods id
 * under "goods_id".
 */
package com.melvitia.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

class ServeItemClickListener implements AdapterView.OnItemClickListener {

    final ShopServeListActivity activity;

    ServeItemClickListener(ShopServeListActivity activity) {
        this.activity = activity;
    }

    /**
     * The first goods row arrives as position 1 and so reads goodsList index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's header row takes position 0
        GoodsItemBean bean = activity.goodsList.get(position-1);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", bean.getGoods_id());
        activity.startActivity(intent);
    }
}
