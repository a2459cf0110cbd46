/*
 * Read-only record of one reviewed goods item: goods name, price, store name, image and time. All
 * are strings with no setters, so any number or date must be parsed by the caller.
 */
package com.melvitia.bean.person;

public class CommentItem {

    private String geval_goodsname;
    private String geval_goodsprice;
    private String geval_storename;
    private String goods_image;
    private String geval_addtime;

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public String getGeval_goodsname() {
        return geval_goodsname;
    }

    public String getGeval_goodsprice() {
        return geval_goodsprice;
    }

    public String getGeval_storename() {
        return geval_storename;
    }

    public String getGoods_image() {
        return goods_image;
    }
}
