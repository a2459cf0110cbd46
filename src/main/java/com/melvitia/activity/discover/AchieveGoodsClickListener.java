/*
 * Opens the goods detail screen for a tapped recommended item, looked up in the activity's
 * recommendList.
 */
package com.melvitia.activity.discover;

import android.view.View;
import android.widget.AdapterView;

import com.melvitia.bean.goods.GoodsItemBean;

import app.util.IntentForwarder;

class AchieveGoodsClickListener implements AdapterView.OnItemClickListener {

    final AchieveActivity activity;

    AchieveGoodsClickListener(AchieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list row is offset by one from recommendList, so row 1 maps to index 0.
        GoodsItemBean bean = activity.recommendList.get(position - 1);
        IntentForwarder.forwardGoodsDetail(activity, bean.getGoods_id());
    }
}
