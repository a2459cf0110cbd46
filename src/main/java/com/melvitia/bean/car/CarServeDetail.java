/*
 * Adds a CareGoods list to CareServeItem; the inherited parcelling writes only the parent's five
 * fields.
 */
package com.melvitia.bean.car;

import java.util.List;

public class CarServeDetail extends CareServeItem {
    private List<CareGoods> goods;

    public List<CareGoods> getGoods() {
        return goods;
    }
}
