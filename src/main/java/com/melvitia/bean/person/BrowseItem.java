/*
 * Read-only record of one goods entry with category, id, image, name and two prices. With no
 * setters or constructors, the private fields can only be filled from outside through reflection,
 * and the prices stay strings that must be parsed before arithmetic.
 */
package com.melvitia.bean.person;

public class BrowseItem {

    private String gc_id;
    private String goods_id;
    private String goods_image;
    private String goods_marketprice;
    private String goods_name;
    private String goods_promotion_price;

    public String getGc_id() {
        return gc_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }
}
