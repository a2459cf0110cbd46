/*
 * Shows a two-tab pager for one goods item: goods details and product parameters. Both fragments
 * get the same bundle from the "key_bundle" intent extra. createFragments stores that bundle, and
 * addToCart later reads the goods id and quantity from it to send the add-to-cart request.
 */
package com.melvitia.activity.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvitia.activity.PagerFragmentActivity;
import http.HttpClient;
import app.util.ProgressDialogUtil;
import com.melvitia.fragment.goods.GoodsDetailFragment;
import com.melvitia.fragment.goods.ProductArgsFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsProductActivity extends PagerFragmentActivity implements View.OnClickListener {

    private Bundle bundle;

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // Kept in a field because addToCart reads the same bundle later.
        bundle = getIntent().getBundleExtra("key_bundle");
        GoodsDetailFragment detailFragment = new GoodsDetailFragment();
        detailFragment.setArguments(bundle);
        fragments.add(detailFragment);

        ProductArgsFragment argsFragment = new ProductArgsFragment();
        argsFragment.setArguments(bundle);
        fragments.add(argsFragment);

        return fragments;
    }

    /**
     * Does nothing while the bundle is null, which happens when the intent had no "key_bundle"
     * extra or before createFragments has run. The quantity defaults to 1.
     */
    public void addToCart() {
        //增加购物车
        if (bundle != null){
            int buyNum = bundle.getInt("buy_num", 1);
            ProgressDialogUtil.show(this);
            HttpClient.get(String.format("https://www.mall.example/shop/index.php?act=cart&op=add&goods_id" +
                            "=%s&quantity=%d", bundle.getString("goods_id"), buyNum),
                    new ProductAddCartCallback(this));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page title and tab labels are set only after super.onCreate returns.
        setCenterTitle("图文详情");
        setTabOneText("商品详情");
        setTabTwoText("产品参数");
    }
}
