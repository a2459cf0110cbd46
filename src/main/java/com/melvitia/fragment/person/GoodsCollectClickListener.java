/*
 * Opens the product detail for a tapped row of favourite goods.
 */
package com.melvitia.fragment.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.bean.person.GoodsCollect;

import app.util.IntentForwarder;

class GoodsCollectClickListener implements AdapterView.OnItemClickListener {
    final CollectGoodsFragment fragment;

    GoodsCollectClickListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The click position is offset by one, so position 1 reads goodsList index 0.
        GoodsCollect.Goods goods = fragment.goodsList.get(position - 1).getGoods();
        // Rows without goods, or with an empty goods id, are ignored.
        if (goods != null
                && !TextUtils.isEmpty(goods.getGoods_id())) {
            IntentForwarder.forwardGoodsDetail(fragment.getActivity(),
                   goods.getGoods_id());
        }
    }
}
