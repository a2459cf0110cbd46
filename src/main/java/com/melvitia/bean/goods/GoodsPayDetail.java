/*
 * Read-only data for paying for one goods item: two float amounts, goods id and name, member name
 * and member_paypwd, a CouponPacketItem list and quantity.
 */
package com.melvitia.bean.goods;

import com.melvitia.bean.person.CouponPacketItem;

import java.util.List;

public class GoodsPayDetail {

    private float available_predeposit;

    private String goods_id;

    private String goods_name;

    private float goods_total;

    private String member_name;

    private String member_paypwd;

    private List<CouponPacketItem> quan;

    /**
     * quantity is a String here, while OrderBean holds goods_num as an int, so callers must parse
     * it. null means it was not filled.
     */
    private String quantity;


    public float getAvailable_predeposit() {
        return available_predeposit;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public float getGoods_total() {
        return goods_total;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_paypwd() {
        return member_paypwd;
    }

    public List<CouponPacketItem> getQuan() {
        return quan;
    }

    public String getQuantity() {
        return quantity;
    }
}
