/*
 * Links a brand id to its list of BrandAttr entries, which can be sorted by factory.
 */
package com.melvitia.bean.car;

import java.util.List;

/**
 * 车型类
 */
public class CarType {
    private List<BrandAttr> brand_attr;
    private String brand_id;

    public List<BrandAttr> getBrand_attr() {
        return brand_attr;
    }

    public String getBrand_id() {
        return brand_id;
    }

}
