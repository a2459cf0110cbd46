/*
 * Holds one goods row, with getters and no setters. Its snake_case field names look like the
 * server's JSON keys; a deserialiser fills fields by name, so renaming a field would stop that
 * value from being read.
 */
package com.melvitia.bean.goods;

/**
 * A goods row of the search and store lists. goods_promotion_type 0 means no promotion: the row
 * shows goods_price, otherwise goods_promotion_price.
 */
public class GoodsItemBean {

    /**
     * Star rating kept as text. ResponseUtil.setRatingStars parses text like this and shows empty
     * stars when it is missing or not a number.
     */
    private String evaluation_good_star;
    private String goods_id;
    private String goods_image;
    private String goods_marketprice;
    private String goods_name;
    private String goods_price;
    private String goods_promotion_price;
    /**
     * The only int field, so it is compared with 0 directly. All prices are strings and must be
     * parsed before any arithmetic.
     */
    private int goods_promotion_type;
    private String store_address;
    private String store_name;

    public String getEvaluation_good_star() {
        return evaluation_good_star;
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

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public int getGoods_promotion_type() {
        return goods_promotion_type;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_name() {
        return store_name;
    }
}
