/*
 * Opens GoodsDetailActivity for a tapped row of the category goods list, passing the item's goods
 * id under "goods_id". The adapter position is lowered by one before goods is read, so the row at
 * position 1 opens goods.get(0).
 */
package com.melvitia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.goods.GoodsDetailActivity;
import com.melvitia.bean.goods.GoodsItemBean;

/*
 * 功能：分类列表界面，子类的点击事件监听
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryItemActivity activity;

    CategoryItemClickListener(CategoryItemActivity categoryItemActivity) {
        super();
        activity = categoryItemActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转进详情界面
        GoodsItemBean goodsItemBean = activity.goods.get(position - 1);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsItemBean.getGoods_id());
        activity.startActivity(intent);
    }
}
