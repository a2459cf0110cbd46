/*
 * Opens the goods detail for a tapped recommended item and closes the shop detail screen. Items
 * whose goods id is null or empty are ignored and the screen stays open.
 */
package com.melvitia.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.bean.goods.GoodsDetail;

import app.util.IntentForwarder;

class ShopGoodsItemClickListener implements AdapterView.OnItemClickListener {

    final ShopDetailActivity activity;

    ShopGoodsItemClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the entity and service lists, the position is used as the index without a shift.
        GoodsDetail bean = activity.recommendGoods.get(position);
        String goodsId = bean.getGoods_id();
        if (!TextUtils.isEmpty(goodsId)) {
            IntentForwarder.forwardGoodsDetail(activity, goodsId);
            activity.finish();
        }
    }
}
