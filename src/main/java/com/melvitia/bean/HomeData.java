/*
 * Groups four lists of HomeItem, one per section. Nothing initializes them, so any list stays null
 * unless it was populated.
 */
package com.melvitia.bean;

import java.util.List;

public class HomeData {
    private List<HomeItem> cai;
    private List<HomeItem> hot;
    private List<HomeItem> slide;
    private List<HomeItem> tuijian;

    public List<HomeItem> getCai() {
        return cai;
    }

    public List<HomeItem> getHot() {
        return hot;
    }

    public List<HomeItem> getSlide() {
        return slide;
    }

    public List<HomeItem> getTuijian() {
        return tuijian;
    }
}
