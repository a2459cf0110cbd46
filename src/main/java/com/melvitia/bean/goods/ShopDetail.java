/*
 * Store page data: id, name, address, label, slide and phone, brand keywords, comments, and three
 * GoodsDetail lists named fuwu, recommended and shangpin. Everything is read-only and filled from
 * outside.
 */
package com.melvitia.bean.goods;

import com.melvitia.bean.car.BrandKeyWord;
import com.melvitia.bean.person.CommentDetail;

import java.util.ArrayList;
import java.util.List;

public class ShopDetail {

    /**
     * Declared as ArrayList, not List, so whatever fills it must supply an ArrayList, and callers
     * can use ArrayList methods on it directly.
     */
    private ArrayList<BrandKeyWord> brand;

    private List<CommentDetail> comments_list;

    /**
     * comments_num is a String kept apart from comments_list, so it need not equal the list's
     * size.
     */
    private String comments_num;

    private List<GoodsDetail> fuwu;

    private String live_store_address;

    private List<GoodsDetail> recommended;

    private List<GoodsDetail> shangpin;

    private String store_id;

    private String store_label;

    private String store_name;

    private String store_phone;

    private String store_slide;


    public ArrayList<BrandKeyWord> getBrand() {
        return brand;
    }

    public List<CommentDetail> getComments_list() {
        return comments_list;
    }

    public String getComments_num() {
        return comments_num;
    }

    public List<GoodsDetail> getFuwu() {
        return fuwu;
    }

    public String getLive_store_address() {
        return live_store_address;
    }

    public List<GoodsDetail> getRecommended() {
        return recommended;
    }

    public List<GoodsDetail> getShangpin() {
        return shangpin;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_label() {
        return store_label;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_slide() {
        return store_slide;
    }
}
