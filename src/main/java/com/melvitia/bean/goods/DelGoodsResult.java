/*
 * Returns amount and state as Strings and quantity as an int, which is 0 if the value was never
 * set.
 */
package com.melvitia.bean.goods;

public class DelGoodsResult {
    private String amount;

    private int quantity;

    private String state;

    public String getAmount() {
        return amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getState() {
        return state;
    }
}
