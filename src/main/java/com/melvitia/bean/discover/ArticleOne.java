/*
 * Carries four ac_ String fields behind getters only. None is assigned here, so each reads null
 * until filled from outside.
 */
package com.melvitia.bean.discover;

public class ArticleOne {
    private String ac_id;
    private String ac_name;
    private String ac_parent_id;
    private String ac_sort;

    public String getAc_id() {
        return ac_id;
    }

    public String getAc_name() {
        return ac_name;
    }

    public String getAc_parent_id() {
        return ac_parent_id;
    }

    public String getAc_sort() {
        return ac_sort;
    }
}
