/*
 * Holds amount, msg and state as Strings and num as an int. An unset num reads 0, which looks the
 * same as a real zero.
 */
package com.melvitia.bean.goods;

public class AddCartResult {
    private String amount;

    private String msg;

    private int num;

    private String state;


    public String getAmount() {
        return amount;
    }

    public String getMsg() {
        return msg;
    }

    public int getNum() {
        return num;
    }

    public String getState() {
        return state;
    }
}
