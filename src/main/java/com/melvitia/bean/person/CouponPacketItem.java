/*
 * Read-only record of one voucher that mixes numeric and text types. dikou is a float and the
 * state and store id are ints, while the price, limit and end date stay strings, so comparing
 * dikou with voucher_price first needs the price parsed.
 */
package com.melvitia.bean.person;

public class CouponPacketItem {

    private float dikou;
    private String voucher_desc;
    private String voucher_end_date;
    private String voucher_id;
    private String voucher_limit;
    private String voucher_price;
    /**
     * An int field, so a value that was never assigned reads as 0 rather than null.
     */
    private int voucher_state;
    private int voucher_store_id;
    private String voucher_title;

    public float getDikou() {
        return dikou;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public String getVoucher_limit() {
        return voucher_limit;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public int getVoucher_state() {
        return voucher_state;
    }

    public int getVoucher_store_id() {
        return voucher_store_id;
    }

    public String getVoucher_title() {
        return voucher_title;
    }
}
