/*
 * Holds one goods-category record that LitePal can persist locally through its DataSupport base.
 * There are no setters, so the fields are filled directly, for example when LitePal loads a row.
 */
package com.melvitia.bean;

import org.litepal.crud.DataSupport;

public class AllCategory extends DataSupport {

    private String commis_rate;
    private int gc_id;
    private String gc_name;
    private int gc_parent_id;
    private String gc_sort;
    private int type;
    private String url;

    public String getCommis_rate() {
        return commis_rate;
    }

    public int getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public int getGc_parent_id() {
        return gc_parent_id;
    }

    public String getGc_sort() {
        return gc_sort;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
