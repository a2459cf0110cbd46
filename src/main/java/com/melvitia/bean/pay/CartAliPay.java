/*
 * Read-only holder of a message, a total, a signature and an integer state; total is kept as text,
 * not as a number.
 */
package com.melvitia.bean.pay;

public class CartAliPay {

    private String msg;
    private String total;
    private String sign;
    private int state;

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public String getSign() {
        return sign;
    }

    public int getState() {
        return state;
    }
}
