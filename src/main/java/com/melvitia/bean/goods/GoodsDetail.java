/*
 * Describes one goods item: ids, name, prices, images, attributes, sales count, star and
 * evaluation counts, and embedded CommentDetail reviews. BuyG1Result reuses it as
 * order_goods_title, and ShopDetail reuses it in three lists. Every field is private with only a
 * getter, so values come from outside the class.
 */
package com.melvitia.bean.goods;

import com.melvitia.bean.person.CommentDetail;

import java.util.List;

public class GoodsDetail {

    private List<CommentDetail> comments;

    /**
     * The int counts read 0 when absent, which cannot be told from a real zero.
     */
    private int evaluation_count;

    /**
     * The getter sits above its own field; member order has no effect on behaviour.
     */
    public int getEvaluation_good_star() {
        return evaluation_good_star;
    }

    private int evaluation_good_star;

    private String gc_id;

    private List<GoodsAttr> goods_attr;

    private String goods_body;

    private String goods_id;

    private String goods_image;

    /**
     * goods_image is a single String while goods_image_mobile is a list; either may be null when
     * not filled.
     */
    private List<String> goods_image_mobile;

    /**
     * Prices are Strings while goods_promotion_type and virtual_limit are ints. For example,
     * "19.90" must go through Float.parseFloat before it can be compared with another price.
     */
    private String goods_marketprice;

    private String goods_name;

    private String goods_price;

    private String goods_promotion_price;

    private int goods_promotion_type;

    private String goods_salenum;

    private String store_id;

    private String store_phone;

    private int virtual_limit;

    public List<CommentDetail> getComments() {
        return comments;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    public String getGc_id() {
        return gc_id;
    }

    public List<GoodsAttr> getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_body() {
        return goods_body;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public List<String> getGoods_image_mobile() {
        return goods_image_mobile;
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

    /** 销量 */
    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public int getVirtual_limit() {
        return virtual_limit;
    }
}
