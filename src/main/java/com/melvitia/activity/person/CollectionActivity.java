/*
 * My-collections screen. It hands PagerFragmentActivity two fragments, goods first and shops
 * second, and sets the title and both tab labels.
 */
package com.melvitia.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvitia.activity.PagerFragmentActivity;
import com.melvitia.fragment.person.CollectGoodsFragment;
import com.melvitia.fragment.person.CollectShopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends PagerFragmentActivity implements View.OnClickListener {

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectGoodsFragment()); // 商品收藏
        fragments.add(new CollectShopFragment()); // 店铺收藏
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的收藏");

        setTabOneText("商品收藏");
        // The tab texts are set in the same order as the fragments are returned by
        // createFragments, so reordering one means reordering the other.
        setTabTwoText("店铺收藏");
    }
}
