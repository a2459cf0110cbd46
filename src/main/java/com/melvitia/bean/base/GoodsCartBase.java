/*
 * Groups a list of GoodsCart entries with the cart's total price and goods count. Both of those
 * are strings, so callers must parse them before doing arithmetic.
 */
package com.melvitia.bean.base;

import com.melvitia.bean.goods.GoodsCart;

import java.util.List;

public class GoodsCartBase {
    private String cart_all_price;
    private String cart_goods_num;
    private List<GoodsCart> list;

    public String getCart_all_price() {
        return cart_all_price;
    }

    public String getCart_goods_num() {
        return cart_goods_num;
    }

    public List<GoodsCart> getList() {
        return list;
    }

}
