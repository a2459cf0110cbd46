/*
 * Product-parameters page with the same two actions as the detail page. Buy now starts
 * GoodsPayActivity with goods_id and buy_num from the arguments, and add to cart calls the hosting
 * GoodsProductActivity. It loads no data of its own.
 */
package com.melvitia.fragment.goods;

import android.content.Intent;
import android.view.View;

import com.melvitia.R;
import com.melvitia.activity.goods.GoodsPayActivity;
import com.melvitia.activity.goods.GoodsProductActivity;
import com.melvitia.fragment.BaseFragment;

public class ProductArgsFragment extends BaseFragment implements View.OnClickListener {

    private GoodsProductActivity productActivity;

    /**
     * A quantity below 1, including a missing buy_num read as 0, is sent as 1. getArguments() must
     * be non-null for either read to work.
     */
    private void buyNow() {
        int num = this.getArguments().getInt("buy_num",0);
        String goodsId = this.getArguments().getString("goods_id");
        if (num < 1) {
            num = 1;
        }

        Intent intent = new Intent(this.getActivity(), GoodsPayActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("buy_num", num);
        this.startActivity(intent);
    }

    @Override
    protected void initView( View view) {
        view.findViewById(R.id.tv_cart).setOnClickListener(this);
        view.findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_args;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                this.buyNow();
                break;
            case R.id.tv_cart:
                // Cached after the first cast, so the host must be a GoodsProductActivity for the
                // cart button to work.
                if (this.productActivity == null) {
                    this.productActivity = (GoodsProductActivity)this.getActivity();
                }

                this.productActivity.addToCart();
        }

    }
}
