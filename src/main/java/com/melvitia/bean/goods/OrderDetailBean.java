/*
 * Detail of one order: buyer message and phone, goods, amounts, store contact and a list of
 * VrCodeBean codes. Unlike OrderBean, goods_num, goods_price and order_amount are Strings here,
 * while order_state stays an int.
 */
package com.melvitia.bean.goods;

import java.util.List;

public class OrderDetailBean {

    private String buyer_msg;

    private String buyer_phone;

    /**
     * Each VrCodeBean has its own code and int state. The list may be null rather than empty when
     * it was not filled.
     */
    private List<VrCodeBean> code_list;

    private String goods_name;

    private String goods_num;

    private String goods_price;

    private String order_amount;

    private String order_sn;

    private int order_state;

    private String pd_amount;

    private String store_name;

    private String store_phone;


    public String getBuyer_msg() {
        return buyer_msg;
    }

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public List<VrCodeBean> getCode_list() {
        return code_list;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_state() {
        return order_state;
    }

    public String getPd_amount() {
        return pd_amount;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_phone() {
        return store_phone;
    }
}
