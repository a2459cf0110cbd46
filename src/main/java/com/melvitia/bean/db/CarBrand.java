/*
 * Stores one car brand as strings persisted through LitePal, with a getter and setter for each
 * field. Brands are ordered by their initial, so sorting a list places brands that share an
 * initial next to each other.
 */
package com.melvitia.bean.db;

import org.litepal.crud.DataSupport;

@SuppressWarnings("ALL")
public class CarBrand extends DataSupport implements Comparable<CarBrand> {

    private String brand_id;//'品牌id'
    private String brand_initial;//'品牌首字'
    private String brand_name;//'品牌名'
    private String brand_pic;//'品牌logo'
    private String brand_recommend;//'品牌是否热门'



    /**
     * Compares brand_initial with String.compareTo, which is case-sensitive, so uppercase initials
     * sort before lowercase ones. A null initial on either object throws NullPointerException.
     */
    @Override
    public int compareTo(CarBrand another) {
        return this.brand_initial.compareTo(another.getBrand_initial());
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_initial() {
        return brand_initial;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_pic() {
        return brand_pic;
    }

    public String getBrand_recommend() {
        return brand_recommend;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_initial(String brand_initial) {
        this.brand_initial = brand_initial;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_pic(String brand_pic) {
        this.brand_pic = brand_pic;
    }

    public void setBrand_recommend(String brand_recommend) {
        this.brand_recommend = brand_recommend;
    }
}
