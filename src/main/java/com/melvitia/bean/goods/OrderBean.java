/*
 * One order row: add, payment and finnshed times, goods fields, amounts, order id and sn, a
 * numeric state and its text. setOrder_state is the class's only setter, so the numeric state is
 * the one value that can be changed on a held instance.
 */
package com.melvitia.bean.goods;

public class OrderBean {

    private String add_time;

    private String finnshed_time;

    private String goods_id;

    private String goods_image;

    private String goods_name;

    private int goods_num;

    /**
     * goods_price and order_amount are floats but pd_amount is a String, so pd_amount must be
     * parsed before it can be combined with them. A float keeps only about seven significant
     * digits.
     */
    private float goods_price;

    private float order_amount;

    private String order_id;

    private String order_sn;

    /**
     * order_state and order_state_text are separate fields. setOrder_state updates only the int,
     * so after a change the text may no longer match it.
     */
    private int order_state;

    private String order_state_text;

    private String payment_time;

    private String pd_amount;

    private String store_name;


    public String getAdd_time() {
        return add_time;
    }

    public String getFinnshed_time() {
        return finnshed_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public float getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_state() {
        return order_state;
    }

    public String getOrder_state_text() {
        return order_state_text;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getPd_amount() {
        return pd_amount;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
