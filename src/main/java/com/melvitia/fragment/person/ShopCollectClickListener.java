/*
 * Opens ShopDetailActivity for a tapped row of favourite shops.
 */
package com.melvitia.fragment.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvitia.activity.shop.ShopDetailActivity;
import com.melvitia.bean.person.ShopCollect;

class ShopCollectClickListener implements AdapterView.OnItemClickListener {
    final CollectShopFragment fragment;

    ShopCollectClickListener(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position minus one gives the shopList index, so row position 1 reads index 0.
        ShopCollect.Store store = fragment.shopList.get(position - 1).getStore();
        // Rows with no store, or with an empty store id, do nothing.
        if (store != null
                && !TextUtils.isEmpty(store.getStore_id())) {
            Intent i = new Intent(fragment.getActivity(), ShopDetailActivity.class);
            // The detail screen receives the id under the store_id extra.
            i.putExtra("store_id", store.getStore_id());
            fragment.startActivity(i);
        }
    }
}
