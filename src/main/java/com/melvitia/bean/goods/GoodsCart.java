package com.melvitia.bean.goods;

/**
 * A cart line. checked is the local selection state of the cart screen and is not sent by the
 * server.
 */
public class GoodsCart {

    private String cart_id;
    private String goods_name;
    /**
     * Count and prices arrive as strings; parse them before any arithmetic.
     */
    private String goods_num;
    private String goods_price;
    private String goods_total;
    private String goods_url;
    private String store_name;
    /**
     * Starts false on every line built from the answer; only setChecked changes it.
     */
    private boolean checked;

    public String getCart_id() {
        return cart_id;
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

    public String getGoods_total() {
        return goods_total;
    }

    public String getGoods_url() {
        return goods_url;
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
