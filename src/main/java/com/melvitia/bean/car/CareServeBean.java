/*
 * Groups an integer success code with two lists: all holds plain CareServeItem entries, and
 * tuijian holds CarServeDetail entries that also carry goods.
 */
package com.melvitia.bean.car;

import java.util.List;

public class CareServeBean {

    private int success;
    private List<CareServeItem> all;
    private List<CarServeDetail> tuijian;

    public List<CareServeItem> getAll() {
        return all;
    }

    public int getSuccess() {
        return success;
    }

    public List<CarServeDetail> getTuijian() {
        return tuijian;
    }

}
