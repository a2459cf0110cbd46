/*
 * Holds a purchase-step result: a float balance, a GoodsDetail, a CouponPacketItem list, per-store
 * totals and several String flags. All are read-only and filled from outside.
 */
package com.melvitia.bean.goods;

import com.melvitia.bean.person.CouponPacketItem;

import java.util.List;

public class BuyG1Result {
    private float available_predeposit;

    private String ifshow_offpay;

    private GoodsDetail order_goods_title;

    private List<CouponPacketItem> quan;

    /**
     * Elements are boxed Float, so an entry can be null, and unboxing that entry to float throws
     * NullPointerException.
     */
    private List<Float> store_goods_total;

    private String vat_deny;

    private String vat_hash;


    public float getAvailable_predeposit() {
        return available_predeposit;
    }

    public String getIfshow_offpay() {
        return ifshow_offpay;
    }

    public GoodsDetail getOrder_goods_title() {
        return order_goods_title;
    }

    public List<CouponPacketItem> getQuan() {
        return quan;
    }

    public List<Float> getStore_goods_total() {
        return store_goods_total;
    }

    public String getVat_deny() {
        return vat_deny;
    }

    public String getVat_hash() {
        return vat_hash;
    }
}
