/*
 * Opens the full comment list for the current goods by passing the activity's goodsId as the
 * goods_id extra.
 */
package com.melvitia.activity.goods;

import android.content.Intent;
import android.view.View;

import com.melvitia.activity.AllGoodsCommentActivity;

class CommentClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    CommentClickListener(GoodsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // goodsId is read at click time, so the value the activity holds then is the one sent.
        Intent intent = new Intent(activity, AllGoodsCommentActivity.class);
        intent.putExtra("goods_id", activity.goodsId);
        activity.startActivity(intent);
    }
}
