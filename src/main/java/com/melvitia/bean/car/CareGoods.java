/*
 * Describes one goods entry, with prices as floats and identifiers and text as strings. The
 * checked flag is the only writable field, so a list view can record selection on the same object
 * it displays.
 */
package com.melvitia.bean.car;

public class CareGoods {

    private String evaluation_good_star;
    private String goods_id;
    private String goods_image;
    /**
     * Prices are floats, so adding many of them can drift by small rounding errors.
     */
    private float goods_marketprice;
    private String goods_name;
    private float goods_price;
    private float goods_promotion_price;
    private String store_address;
    private String store_name;
    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked;

    public String getEvaluation_good_star() {
        return evaluation_good_star;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public float getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public float getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_name() {
        return store_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
