/*
 * Carries a category id, name and type, all as strings; unlike AllCategory, the id here is text.
 */
package com.melvitia.bean;

public class ShopCategoryItem {

    private String gc_id;
    private String gc_name;
    private String type;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getType() {
        return type;
    }
}
